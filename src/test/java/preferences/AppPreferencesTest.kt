/*
 * Checks how AppPreferences stores values in SharedPreferences: -1 marks a missing id, id lists
 * are joined with semicolons, the distance unit defaults by locale, and all features are enabled
 * by default. It also checks the key each writer action uses. setUp points
 * AppPreferences.defaultPreferences at a test file before each test. The default Locale is
 * captured when the test instance is created and restored after each test, because some tests
 * change it.
 */
package preferences

import android.content.Context
import extensions.edit
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    /**
     * Robolectric gives each test a fresh application, so this file starts empty every time.
     */
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("test", Context.MODE_PRIVATE)
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        AppPreferences.defaultPreferences = preferences
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun idsUseMinusOneForNone() {
        // With nothing stored, the id reads as null. Setting null writes -1, which also reads back
        // as null.
        assertNull(AppPreferences.getSelectedEventId())
        AppPreferences.setSelectedEventId(42)
        assertEquals(42L, AppPreferences.getSelectedEventId())
        AppPreferences.setSelectedEventId(null)
        assertEquals(-1L, preferences.getLong("selected_event_id", 0))
        assertNull(AppPreferences.getSelectedEventId())

        // Ranking-race, ranking and race ids use separate keys, and null is stored as -1 here too.
        AppPreferences.setLastViewedRankingRace(null)
        AppPreferences.setLastViewedRanking(3)
        AppPreferences.setLastViewedRace(4)
        assertEquals(-1L, preferences.getLong("last_viewed_ranking_race", 0))
        assertEquals(3L, preferences.getLong("last_viewed_ranking", 0))
        assertEquals(4L, preferences.getLong("last_viewed_race", 0))
    }

    @Test
    fun idListsAreJoinedBySemicolonsAndBadEntriesReadAsMinusOne() {
        assertEquals(emptyList<Long>(), AppPreferences.getNewsletterAsked())
        preferences.edit(action = NewsletterAskedWriter(listOf(3, 7)))
        assertEquals(listOf(3L, 7L), AppPreferences.getNewsletterAsked())
        // In 3;x the unparseable entry reads as -1, so the list keeps its length.
        preferences.edit().putString("newsletter_asked", "3;x").commit()
        assertEquals(listOf(3L, -1L), AppPreferences.getNewsletterAsked())

        AppPreferences.setWelcomeShown(listOf(5, 6))
        assertEquals("5;6", preferences.getString("welcome_shown", null))
        assertEquals(listOf(5L, 6L), AppPreferences.getWelcomeShown())
    }

    @Test
    fun distanceUnitDefaultsByLocaleUntilOneIsStored() {
        // The US defaults to miles and Germany to kilometers, until a stored value overrides the
        // locale.
        Locale.setDefault(Locale.US)
        assertEquals(UnitDistance.MILES, AppPreferences.getUnitDistance())
        Locale.setDefault(Locale.GERMANY)
        assertEquals(UnitDistance.KILOMETERS, AppPreferences.getUnitDistance())
        preferences.edit(action = UnitDistanceWriter(UnitDistance.MILES))
        assertEquals(UnitDistance.MILES, AppPreferences.getUnitDistance())
    }

    @Test
    fun allFeaturesAreEnabledUntilAListIsStored() {
        // When no list is stored, every Feature value is returned in declaration order; a stored
        // empty list stays empty.
        assertEquals(Feature.values().toList(), AppPreferences.getEnabledFeatures())
        AppPreferences.setEnabledFeatures(emptyList())
        assertEquals(emptyList<Feature>(), AppPreferences.getEnabledFeatures())
        AppPreferences.setEnabledFeatures(listOf(Feature.LIVE_TRACKING))
        assertEquals(listOf(Feature.LIVE_TRACKING), AppPreferences.getEnabledFeatures())
    }

    @Test
    fun writersStoreUnderTheirKeys() {
        listOf(
            DarkModeWriter(AppAppearance.DARK),
            PushTokenWriter("push"),
            RaceFinishShownWriter(listOf(1, 2)),
            SingleEventWriter(true),
            TrackingIntroShownWriter(listOf(9)),
            UnitSpeedWriter(UnitSpeed.MILES_PER_HOUR),
            UnitTemperatureWriter(UnitTemperature.CELSIUS),
        ).forEach { preferences.edit(action = it) }

        // A list with one id has no separator, enums are stored by name, and dark mode is stored
        // as the AppAppearance setting int.
        assertEquals(AppAppearance.DARK.setting, preferences.getInt("dark_mode_setting", 0))
        assertEquals("push", preferences.getString("push_token", null))
        assertEquals("1;2", preferences.getString("race_finish_shown", null))
        assertEquals(true, preferences.getBoolean("is_single_event", false))
        assertEquals("9", preferences.getString("tracking_intro_shown", null))
        assertEquals("MILES_PER_HOUR", preferences.getString("unit_speed", null))
        assertEquals("CELSIUS", preferences.getString("unit_temperature", null))
    }
}
