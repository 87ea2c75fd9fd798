package network

import events.tracx.mylapscuco2022.BuildConfig

object BackendUrl {

    fun get(): String {
        val url = System.getProperty("backend.url") ?: BuildConfig.API_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }
}
