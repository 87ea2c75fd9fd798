package events.tracx.mylapscuco2022;

/** The build's constants, written by hand as this build has no step that generates them… */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "events.tracx.mylapscuco2022";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    // Lists the third-party consent section in the settings
    public static final boolean ALLOW_FEATURE_SETTINGS = true;
    // The profile setup starts with the avatar step
    public static final boolean HAS_PROFILE_IMAGE_STEP = true;
    // The app's backend API; a setting may point it elsewhere (a local stand-in)
    public static final String API_BASE_URL = "https://api.events.example/";

    private BuildConfig() {
    }
}
