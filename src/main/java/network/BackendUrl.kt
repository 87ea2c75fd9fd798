package network

import events.tracx.mylapscuco2022.BuildConfig

/** Base URL of the app's backend. */
object BackendUrl {

    /** BuildConfig's URL, unless the "backend.url" system property names another one (the tests… */
    fun get(): String {
        val url = System.getProperty("backend.url") ?: BuildConfig.API_BASE_URL
        // Retrofit resolves the relative endpoint paths against a base that ends with a slash.
        return if (url.endsWith("/")) url else "$url/"
    }
}
