// Stand-in for the app's backend and SportID's accounts server, which can't be had here: a small
// HTTP server on 127.0.0.1 that answers the calls of network.EventApi, AuthenticationService,
// LocationService and TokenAuthenticator's token refresh, from one port (point both the
// `backend.url` and the `sportid.url` system properties at it).
package backend

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * The server: routes each call to [BackendState], which holds the data loaded from [seed] at
 * [start]. Calls run one at a time, on the server's own thread.
 */
class BackendServer(private val seed: File = File(DEFAULT_SEED)) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private var base = ""

    /** The data of the running server, for tests to set up or look into. */
    lateinit var state: BackendState
        private set

    /** Starts the server on [port] (0 takes a free one) with the seed data; returns the port. */
    fun start(port: Int = 0): Int {
        @Suppress("UNCHECKED_CAST")
        state = BackendState(json.fromJson(seed.readText()) as Map<String, Any?>)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        this.server = server
        base = "http://127.0.0.1:${server.address.port}"
        return server.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** One call: the path parameters of its route, its query, body and signed-in account. */
    private inner class Call(
        val params: Map<String, String>,
        val query: Map<String, String>,
        val body: ByteArray,
        val contentType: String?,
        val account: BackendState.Account?
    ) {
        fun id(name: String): Long = params.getValue(name).toLongOrNull() ?: throw HttpError(404, "No such $name.")

        /** The signed-in account; a 401 without one, which makes the app renew its token. */
        fun signedIn(): BackendState.Account = account ?: throw HttpError(401, "Unauthenticated.")

        fun jsonBody(): Map<String, Any?> {
            if (body.isEmpty()) return emptyMap()
            val value = runCatching { json.fromJson(String(body)) }.getOrNull()
            @Suppress("UNCHECKED_CAST")
            return value as? Map<String, Any?> ?: throw HttpError(400, "Expected a JSON object.")
        }

        /** The page query parameter, 1 when absent. */
        fun page(): Int {
            val page = query["page"] ?: return 1
            return page.toIntOrNull()?.takeIf { it >= 1 } ?: throw HttpError(400, "Invalid page $page.")
        }

        /** The parts of a multipart body by name: each part's content type and bytes. */
        fun parts(): Map<String, Pair<String, ByteArray>> {
            val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
            if (boundary.isNullOrEmpty()) throw HttpError(400, "Expected a multipart body.")
            val delimiter = "--$boundary".toByteArray()
            val parts = mutableMapOf<String, Pair<String, ByteArray>>()
            var start = indexOf(body, delimiter, 0)
            while (start >= 0) {
                val from = start + delimiter.size + 2
                val end = indexOf(body, delimiter, from)
                if (end < 0) break
                val part = body.copyOfRange(from, end - 2)
                val split = indexOf(part, "\r\n\r\n".toByteArray(), 0)
                val headers = String(part, 0, maxOf(split, 0))
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                val type = Regex("(?i)content-type:\\s*(\\S+)").find(headers)?.groupValues?.get(1) ?: "text/plain"
                if (name != null && split >= 0) parts[name] = type to part.copyOfRange(split + 4, part.size)
                start = end
            }
            return parts
        }
    }

    /** A file answered as it is, e.g. an uploaded image. */
    private class Raw(val type: String, val bytes: ByteArray)

    private class Route(val method: String, val pattern: List<String>, val answer: Call.() -> Any?)

    private fun route(method: String, pattern: String, answer: Call.() -> Any?) =
        Route(method, pattern.split("/"), answer)

    private val routes: List<Route> = listOf(
        // The app's backend (network.EventApi)
        route("GET", "events/{eventId}") { state.event(state.findEvent(id("eventId")), account) },
        route("POST", "events/{eventId}/favourite") { state.setFavourite(account, id("eventId"), true) },
        route("DELETE", "events/{eventId}/favourite") { state.setFavourite(account, id("eventId"), false) },
        route("GET", "events/{eventId}/participants") {
            state.eventParticipants(id("eventId")).map { state.participant(it, account) }
        },
        route("GET", "events/{eventId}/participants/followed") {
            val followed = state.viewer(account).follows.keys
            state.eventParticipants(id("eventId")).filter { it.long("id") in followed }.map { state.participant(it, account) }
        },
        route("GET", "events/{eventId}/races") { state.eventRaces(id("eventId")).map { state.race(it) } },
        route("GET", "events/{eventId}/timeline") {
            val eventId = id("eventId")
            val updates = state.ofEvent(state.timeline, eventId).sortedByDescending { it["date"] as String? }
                .map { it.toMutableMap().apply { remove("eventId") } }
            page(updates, page(), "updates") { "{base}/events/$eventId/timeline?page=$it" }
        },
        route("GET", "events/{eventId}/passings") { state.eventPassings(id("eventId")) },
        route("GET", "events/{eventId}/sponsors") { withoutEventId(state.ofEvent(state.sponsorCategories, id("eventId"))) },
        route("GET", "events/{eventId}/shortcuts") {
            mapOf("eventId" to id("eventId"), "items" to withoutEventId(state.ofEvent(state.shortcuts, id("eventId"))))
        },
        route("GET", "shortcuts/{shortcutId}") { state.byId(state.shortcuts, id("shortcutId"), "shortcut") },
        route("GET", "articles/{articleId}") { state.byId(state.articles, id("articleId"), "article") },
        route("GET", "events/{eventId}/notifications") {
            val eventId = id("eventId")
            val newestFirst = state.ofEvent(state.notifications, eventId).sortedByDescending { it.long("id") }
            page(newestFirst.map { state.notification(it, account) }, page(), "data") {
                "{base}/events/$eventId/notifications?page=$it"
            }
        },
        route("POST", "events/{eventId}/notifications/read") { state.markRead(account, id("eventId")) },
        route("GET", "events/{eventId}/notifications/unread") {
            mapOf("unread_count" to state.unreadCount(account, id("eventId")))
        },
        route("POST", "events/{eventId}/notifications/accept") { state.acceptPush(account, id("eventId")) },
        route("POST", "push/tokens") {
            val token = jsonBody()["token"] as? String
            if (token.isNullOrEmpty()) throw HttpError(422, "A token is required.")
            state.pushTokens[token] = state.viewerKey(account)
            Unit
        },
        route("DELETE", "push/tokens/{token}") {
            state.pushTokens.remove(params.getValue("token")) ?: throw HttpError(404, "Unknown push token.")
            Unit
        },
        route("GET", "participants/{participantId}") { state.participant(id("participantId"), account) },
        route("POST", "participants/{participantId}/follow") { state.follow(account, id("participantId"), jsonBody()) },
        route("DELETE", "participants/{participantId}/follow") { state.follow(account, id("participantId"), null) },
        route("GET", "races/{raceId}") { state.race(state.findRace(id("raceId"))) },
        route("GET", "races/{raceId}/stats") { state.raceStats(state.findRace(id("raceId"))) },
        route("GET", "races/{raceId}/pois") {
            val raceId = state.findRace(id("raceId")).long("id")
            val pois = state.pois.filter { it.long("raceId") == raceId }.map { it.toMutableMap().apply { remove("raceId") } }
            mapOf("raceId" to raceId, "pois" to pois)
        },
        route("GET", "races/{raceId}/rankings") { state.raceRankings(id("raceId")) },
        route("GET", "races/{raceId}/rankings/{rankingId}/results") {
            val raceId = id("raceId")
            val rankingId = id("rankingId")
            val filters = query - "page"
            val (ranking, results) = state.rankingResults(raceId, rankingId, filters)
            val own = account?.participantId?.let { p -> results.firstOrNull { it.long("id") == p } }
            page(results.map { state.participant(it, account) }, page(), "data") { next ->
                val params = (filters + ("page" to "$next")).entries.joinToString("&") {
                    URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }
                "{base}/races/$raceId/rankings/$rankingId/results?$params"
            } + ("meta" to mapOf(
                "name" to ranking["name"],
                "participant" to own?.let { state.participant(it, account) }
            ))
        },
        route("PATCH", "events/{eventId}/settings") {
            state.updateSettings(account, id("eventId"), query["device"], jsonBody())
        },
        route("GET", "events/{eventId}/selfie/overlays") { withoutEventId(state.ofEvent(state.selfieOverlays, id("eventId"))) },
        route("POST", "events/{eventId}/selfies") {
            val eventId = state.findEvent(id("eventId")).long("id")
            val parts = parts()
            val image = parts["image"] ?: throw HttpError(422, "An image is required.")
            state.selfies += mutableMapOf(
                "eventId" to eventId,
                "viewer" to state.viewerKey(account),
                "imageUrl" to state.upload(image),
                "allow_event_use" to (parts["allow_event_use"]?.second?.let { String(it) } == "true")
            )
            Unit
        },
        route("GET", "profile") {
            val account = signedIn()
            mapOf("profile" to state.profile(account), "missing_fields" to state.missingFields(account))
        },
        route("PATCH", "profile") { signedIn().let { state.updateProfile(it, jsonBody()); state.profile(it) } },
        route("DELETE", "profile") { state.deleteAccount(signedIn()) },
        route("GET", "profile/events") { state.profileEvents(signedIn()) },
        route("PATCH", "profile/preferences") { signedIn().let { state.replaceSettings(it, jsonBody()); state.profile(it) } },
        route("POST", "profile/newsletter") { signedIn().let { state.subscribeToNewsletter(it); state.profile(it) } },
        route("POST", "profile/avatar") {
            val account = signedIn()
            state.setAvatar(account, parts()["avatar"] ?: throw HttpError(422, "An avatar image is required."))
            state.profile(account)
        },
        route("GET", "uploads/{fileId}") {
            val (type, bytes) = state.uploads.getOrNull(id("fileId").toInt() - 1) ?: throw HttpError(404, "No such file.")
            Raw(type, bytes)
        },
        route("GET", "images/{name}") {
            val file = File(seed.parentFile, "images/${params["name"]}").takeIf { it.isFile } ?: throw HttpError(404, "No such image.")
            Raw("image/png", file.readBytes())
        },
        // SportID's accounts server (AuthenticationService, LocationService, TokenAuthenticator)
        route("POST", "auth/register") { state.register(jsonBody()) },
        route("POST", "auth/login") { state.login(jsonBody()) },
        route("POST", "auth/refresh") { state.refresh(jsonBody()["refresh_token"] as? String) },
        route("POST", "auth/password/reset") { state.resetPassword(jsonBody()["email"] as? String) },
        route("GET", "location") { state.location }
    )

    /** One page of [items] under [key], with the paging part the models read. */
    private fun page(items: List<Any?>, page: Int, key: String, link: (Int) -> String): Map<String, Any?> {
        val from = (page - 1) * PAGE_SIZE
        val next = if (from + PAGE_SIZE < items.size) link(page + 1) else null
        return mapOf(key to items.drop(from).take(PAGE_SIZE), "pagination" to mapOf("links" to mapOf("next" to next)))
    }

    private fun withoutEventId(items: List<Json>) = items.map { it.toMutableMap().apply { remove("eventId") } }

    private fun handle(exchange: HttpExchange) {
        val (status, type, bytes) = try {
            answer(exchange)
        } catch (e: HttpError) {
            Triple(e.status, JSON_TYPE, write(mapOf("message" to e.message)))
        } catch (e: Exception) {
            Triple(500, JSON_TYPE, write(mapOf("message" to e.toString())))
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Triple<Int, String, ByteArray> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map(::decode)
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore("=")) to decode(it.substringAfter("=", ""))
        }
        val matching = routes.mapNotNull { route -> match(route.pattern, path)?.let { route to it } }
        val (route, params) = matching.firstOrNull { it.first.method == method }
            ?: throw HttpError(if (matching.isEmpty()) 404 else 405, "No route for $method /${path.joinToString("/")}.")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(
            params, query, exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type"),
            state.account(token)
        )
        return when (val result = route.answer(call)) {
            is Raw -> Triple(200, result.type, result.bytes)
            is Unit -> Triple(200, JSON_TYPE, ByteArray(0))
            else -> Triple(200, JSON_TYPE, write(result))
        }
    }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    /** The route's parameters when [path] fits [pattern], else null. */
    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = mutableMapOf<String, String>()
        for ((part, value) in pattern.zip(path)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = value
            else if (part != value) return null
        }
        return params
    }

    /** The value as JSON: whole numbers as integers, "{base}" in strings as this server's URL. */
    private fun write(value: Any?): ByteArray {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { write(it, value) }
        return buffer.readByteArray()
    }

    private fun write(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Map<*, *> -> {
                writer.beginObject()
                value.forEach { (key, item) -> writer.name(key as String); write(writer, item) }
                writer.endObject()
            }
            is List<*> -> {
                writer.beginArray()
                value.forEach { write(writer, it) }
                writer.endArray()
            }
            is String -> writer.value(value.replace("{base}", base))
            is Boolean -> writer.value(value)
            is Double -> if (value % 1.0 == 0.0) writer.value(value.toLong()) else writer.value(value)
            is Number -> writer.value(value.toLong())
            else -> writer.value(value.toString())
        }
    }

    private fun indexOf(bytes: ByteArray, target: ByteArray, from: Int): Int {
        for (i in from..bytes.size - target.size) {
            if ((target.indices).all { bytes[i + it] == target[it] }) return i
        }
        return -1
    }

    companion object {
        const val DEFAULT_SEED = "stubs/backend/seed.json"
        /** Items per page of the paged lists (timeline, notifications, ranking results). */
        const val PAGE_SIZE = 5
        private const val JSON_TYPE = "application/json; charset=utf-8"
    }
}

/** Runs the stand-in alone: the arguments are the port (default 8080) and the seed file. */
fun main(args: Array<String>) {
    val server = BackendServer(File(args.getOrNull(1) ?: BackendServer.DEFAULT_SEED))
    val port = server.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Backend stand-in on http://127.0.0.1:$port/")
}
