// Stand-in for the app's backend and SportID's accounts server, which can't be had here: the data
// both servers hold, in memory, loaded from seed.json, with the work their endpoints do on it.
@file:Suppress("UNCHECKED_CAST")

package backend

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

typealias Json = MutableMap<String, Any?>

/** A failed call: the HTTP status and the message the server gives with it. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/**
 * The servers' data: the seed's events, races, participants, passings, rankings and content, the
 * SportID accounts with their profiles, and what each viewer (an account, or the signed-out
 * "guest") made of them: favourites, follows, read notifications. Not thread-safe: the server
 * runs one call at a time on it.
 */
class BackendState(private val seed: Map<String, Any?>) {

    /** A SportID account: its password, its profile (in the wire form) and its participant. */
    class Account(var password: String, val profile: Json, var participantId: Long?) {
        var pinCode: String? = null
        val id: Long
            get() = profile.long("id")!!
    }

    /** What one viewer chose: favourite events, followed participants (with the follow options). */
    class Viewer {
        val favourites = mutableSetOf<Long>()
        val follows = mutableMapOf<Long, Map<String, Any?>>()
        val readNotifications = mutableSetOf<Long>()
        val acceptedPush = mutableSetOf<Long>()
    }

    private fun list(key: String): MutableList<Json> =
        (seed[key] as List<*>? ?: emptyList<Any>()).map { mutableCopy(it) as Json }.toMutableList()

    val events = list("events")
    val races = list("races")
    val participants = list("participants")
    val passings = list("passings")
    val rankings = list("rankings")
    val pois = list("pois")
    val sponsorCategories = list("sponsorCategories")
    val shortcuts = list("shortcuts")
    val articles = list("articles")
    val timeline = list("timeline")
    val notifications = list("notifications")
    val selfieOverlays = list("selfieOverlays")
    val location = mutableCopy(seed["location"] ?: emptyMap<String, Any?>()) as Json
    val accounts = list("accounts").map {
        Account(it["password"] as String, it["profile"] as Json, it.long("participantId"))
    }.toMutableList()

    val viewers = mutableMapOf<String, Viewer>()
    /** The event settings of signed-out devices, by event id and device identifier. */
    val deviceSettings = mutableMapOf<Pair<Long, String>, Json>()
    private val accessTokens = mutableMapOf<String, Account>()
    private val refreshTokens = mutableMapOf<String, Account>()
    /** Registered push tokens, with the viewer each one belongs to. */
    val pushTokens = mutableMapOf<String, String>()
    /** The addresses that were sent a password reset link. */
    val passwordResets = mutableListOf<String>()
    /** Uploaded files (avatars, selfies); a file's id is its index plus one. */
    val uploads = mutableListOf<Pair<String, ByteArray>>()
    val selfies = mutableListOf<Json>()
    private var settingsIds =
        accounts.mapNotNull { (it.profile["event_settings"] as Map<*, *>?)?.long("id") }.maxOrNull() ?: 0L

    // ---- Accounts (SportID) ----

    fun account(accessToken: String?): Account? = accessToken?.let { accessTokens[it] }

    fun viewerKey(account: Account?): String = account?.let { "account:${it.id}" } ?: "guest"

    fun viewer(account: Account?): Viewer = viewers.getOrPut(viewerKey(account)) { Viewer() }

    private fun issueToken(account: Account): Json {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account
        refreshTokens[refresh] = account
        return mutableMapOf("accessToken" to access, "refreshToken" to refresh)
    }

    private fun findAccount(email: String?): Account? =
        accounts.firstOrNull { (it.profile["email"] as String?).equals(email, ignoreCase = true) }

    /** Creates the account from the registration form and signs it in. */
    fun register(fields: Map<String, Any?>): Json {
        val email = (fields["email"] as? String)?.trim().orEmpty()
        val password = fields["password"] as? String
        if (email.isEmpty() || password.isNullOrEmpty()) throw HttpError(422, "Email and password are required.")
        if (findAccount(email) != null) throw HttpError(422, "The email has already been taken.")
        val profile: Json = mutableMapOf("id" to (accounts.maxOfOrNull { it.id } ?: 0L) + 1, "email" to email)
        val account = Account(password, profile, null)
        applyProfileFields(account, fields.filterKeys { it in PROFILE_FIELDS })
        accounts += account
        return issueToken(account)
    }

    fun login(fields: Map<String, Any?>): Json {
        val account = findAccount(fields["email"] as? String)
        if (account == null || account.password != fields["password"]) throw HttpError(401, "Invalid email or password.")
        return issueToken(account)
    }

    /** A new token pair for a valid refresh token; the old pair stops working. */
    fun refresh(refreshToken: String?): Json {
        val account = refreshToken?.let { refreshTokens.remove(it) } ?: throw HttpError(401, "Invalid refresh token.")
        accessTokens.values.removeAll { it === account }
        return issueToken(account)
    }

    fun resetPassword(email: String?) {
        val account = findAccount(email) ?: throw HttpError(404, "No account with this email address.")
        passwordResets += account.profile["email"] as String
    }

    // ---- Profile ----

    private fun Account.settings(): Json =
        profile.getOrPut("event_settings") { mutableMapOf<String, Any?>("id" to ++settingsIds) } as Json

    fun missingFields(account: Account): List<String> =
        REQUIRED_FIELDS.filter { (account.profile[it] as? String).isNullOrBlank() }

    fun profile(account: Account): Json {
        val out = account.profile.toMutableMap()
        out["isCompleted"] = missingFields(account).isEmpty()
        out["event_settings"] = account.settings()
        out["participant"] = account.participantId?.let { participant(it, account) }
        return out
    }

    /**
     * Applies a profile update: profile fields, event_settings (merged), isPrivate with its
     * pin_code, and a password change (old_password must match).
     */
    fun updateProfile(account: Account, fields: Map<String, Any?>) {
        if ("new_password" in fields) {
            if (fields["old_password"] != account.password) throw HttpError(422, "The current password is incorrect.")
            val password = fields["new_password"] as? String
            if (password.isNullOrEmpty()) throw HttpError(422, "The new password is empty.")
            account.password = password
        }
        (fields["email"] as? String)?.let { email ->
            val other = findAccount(email)
            if (other != null && other !== account) throw HttpError(422, "The email has already been taken.")
        }
        (fields["pin_code"] as? String)?.let { account.pinCode = it }
        (fields["event_settings"] as? Map<*, *>)?.get("startNumber")?.let { number ->
            account.participantId = if (number == "") null else participants.firstOrNull { it["startNumber"] == number }
                ?.long("id") ?: throw HttpError(422, "No participant has start number $number.")
        }
        (fields["event_settings"] as? Map<*, *>)?.let { mergeSettings(account.settings(), it) }
        applyProfileFields(account, fields.filterKeys { it in PROFILE_FIELDS })
    }

    private fun applyProfileFields(account: Account, fields: Map<String, Any?>) {
        (fields["gender"] as? String)?.let {
            if (it !in GENDERS) throw HttpError(422, "Unknown gender $it.")
        }
        (fields["date_of_birth"] as? String)?.let {
            runCatching { LocalDate.parse(it) }.getOrElse { _ -> throw HttpError(422, "Invalid date of birth $it.") }
        }
        account.profile.putAll(fields)
    }

    /** Replaces the event settings with the given ones (PATCH profile/preferences). */
    fun replaceSettings(account: Account, settings: Map<*, *>) {
        val kept = account.settings()
        val id = kept["id"]
        kept.clear()
        mergeSettings(kept, settings)
        if (id != null) kept["id"] = id
    }

    fun subscribeToNewsletter(account: Account) {
        account.settings()["newsletter"] = true
    }

    /** Sets the account's avatar to the uploaded image. */
    fun setAvatar(account: Account, image: Pair<String, ByteArray>) {
        account.profile["avatarUrl"] = upload(image)
    }

    fun deleteAccount(account: Account) {
        accounts.remove(account)
        accessTokens.values.removeAll { it === account }
        refreshTokens.values.removeAll { it === account }
        viewers.remove(viewerKey(account))
        pushTokens.values.removeAll { it == viewerKey(account) }
    }

    /** The events of the profile: its favourites and the event its participant runs in. */
    fun profileEvents(account: Account): List<Json> {
        val ids = viewer(account).favourites.toMutableSet()
        account.participantId?.let { p -> findParticipant(p)?.let { ids += raceEvent(it.long("raceId")!!) } }
        return events.filter { it.long("id") in ids }.map { event(it, account) }
    }

    // ---- Event settings ----

    /** The settings of the account, or, signed out, of the device for the event. */
    fun updateSettings(account: Account?, eventId: Long, device: String?, fields: Map<*, *>): Json {
        findEvent(eventId)
        val settings = when {
            account != null -> account.settings()
            device.isNullOrEmpty() -> throw HttpError(400, "A device identifier is required.")
            else -> deviceSettings.getOrPut(eventId to device) { mutableMapOf() }
        }
        mergeSettings(settings, fields)
        return settings
    }

    private fun mergeSettings(settings: Json, fields: Map<*, *>) {
        for ((key, value) in fields) {
            if (key !in SETTINGS_FIELDS || key == "id") continue
            if (key == "role" && value != null && value !in ROLES) throw HttpError(422, "Unknown role $value.")
            settings[key as String] = value
        }
        if (settings["id"] == null) settings["id"] = ++settingsIds
    }

    // ---- Events, races, participants ----

    fun findEvent(id: Long): Json = events.firstOrNull { it.long("id") == id } ?: throw HttpError(404, "No event $id.")

    fun event(event: Json, account: Account?): Json =
        event.toMutableMap().apply { this["isFollowing"] = event.long("id") in viewer(account).favourites }

    fun setFavourite(account: Account?, eventId: Long, favourite: Boolean): Json {
        val event = findEvent(eventId)
        viewer(account).favourites.apply { if (favourite) add(eventId) else remove(eventId) }
        return event(event, account)
    }

    private fun raceEvent(raceId: Long): Long = findRace(raceId).long("eventId")!!

    fun findRace(id: Long): Json = races.firstOrNull { it.long("id") == id } ?: throw HttpError(404, "No race $id.")

    fun eventRaces(eventId: Long): List<Json> {
        findEvent(eventId)
        return races.filter { it.long("eventId") == eventId }
    }

    /** The race as the app reads it, its participant count taken from the participants. */
    fun race(race: Json): Json = race.toMutableMap().apply {
        remove("eventId")
        this["stats"] = raceStats(race)
    }

    fun raceStats(race: Json): Json = ((race["stats"] as Map<*, *>?)?.let { mutableCopy(it) as Json } ?: mutableMapOf())
        .apply { this["participants"] = participants.count { it.long("raceId") == race.long("id") } }

    fun findParticipant(id: Long): Json? = participants.firstOrNull { it.long("id") == id }

    fun participant(id: Long, account: Account?): Json =
        participant(findParticipant(id) ?: throw HttpError(404, "No participant $id."), account)

    fun participant(participant: Json, account: Account?): Json = participant.toMutableMap().apply {
        val raceId = remove("raceId") as Number
        this["race"] = race(findRace(raceId.toLong()))
        this["isFollowing"] = participant.long("id") in viewer(account).follows
        this["state"] = mutableMapOf("order" to order(participant))
    }

    fun eventParticipants(eventId: Long): List<Json> {
        val raceIds = eventRaces(eventId).map { it.long("id") }
        return participants.filter { it.long("raceId") in raceIds }
    }

    /**
     * The participant's position in the race from the passings: further along the course first,
     * and at the same timing loop, who passed it first. Null before the first passing.
     */
    fun order(participant: Json): Int? {
        val race = findRace(participant.long("raceId")!!)
        val loops = (race["timingLoops"] as List<*>? ?: emptyList<Any>()).map { (it as Map<*, *>).long("id") }
        // How far along the course the passing's timing loop is.
        fun loop(passing: Json) = loops.indexOf(passing.long("timingLoopId"))
        val best = passings.filter { it.long("raceId") == race.long("id") }
            .groupBy { it.long("participantId")!! }
            .mapValues { (_, own) -> own.maxWithOrNull(compareBy<Json> { loop(it) }.thenByDescending { time(it) })!! }
        val ranked = best.entries
            .sortedWith(compareByDescending<Map.Entry<Long, Json>> { loop(it.value) }.thenBy { time(it.value) })
            .map { it.key }
        return ranked.indexOf(participant.long("id")).takeIf { it >= 0 }?.plus(1)
    }

    private fun time(passing: Map<*, *>): Instant = Instant.parse(passing["time"] as String)

    fun follow(account: Account?, participantId: Long, options: Map<String, Any?>?): Json {
        val participant = findParticipant(participantId) ?: throw HttpError(404, "No participant $participantId.")
        viewer(account).follows.apply { if (options != null) put(participantId, options) else remove(participantId) }
        return participant(participant, account)
    }

    fun eventPassings(eventId: Long): List<Json> {
        val raceIds = eventRaces(eventId).map { it.long("id") }
        return passings.filter { it.long("raceId") in raceIds }.sortedBy { time(it) }
    }

    // ---- Rankings ----

    fun raceRankings(raceId: Long): List<Json> {
        findRace(raceId)
        return rankings.filter { it.long("raceId") == raceId }
    }

    /**
     * The ranking's participants in race order (those without a passing last), under the
     * ranking's own filters and the given ones (each a participant field, e.g. gender=female,
     * or search, a part of the name).
     */
    fun rankingResults(raceId: Long, rankingId: Long, filters: Map<String, String>): Pair<Json, List<Json>> {
        val ranking = raceRankings(raceId).firstOrNull { it.long("id") == rankingId }
            ?: throw HttpError(404, "No ranking $rankingId in race $raceId.")
        val all = ((ranking["filters"] as Map<*, *>?).orEmpty() + filters).mapKeys { it.key as String }
        val results = participants.filter { p ->
            p.long("raceId") == raceId &&
                all.all { (key, value) ->
                    if (key == "search") "${p["name"]}".contains(value.toString(), ignoreCase = true)
                    else p[key]?.toString().equals(value.toString(), ignoreCase = true)
                }
        }.sortedWith(compareBy<Json>({ order(it) ?: Int.MAX_VALUE }, { it.long("id") }))
        return ranking to results
    }

    // ---- Content ----

    fun ofEvent(list: List<Json>, eventId: Long): List<Json> {
        findEvent(eventId)
        return list.filter { it.long("eventId") == eventId }
    }

    fun byId(list: List<Json>, id: Long, what: String): Json =
        list.firstOrNull { it.long("id") == id } ?: throw HttpError(404, "No $what $id.")

    /** The notification as the app reads it: its kind as "type", a participant in full. */
    fun notification(notification: Json, account: Account?): Json = notification.toMutableMap().apply {
        remove("eventId")
        (remove("participantId") as Number?)?.let { this["participant"] = participant(it.toLong(), account) }
    }

    fun unreadCount(account: Account?, eventId: Long): Int =
        ofEvent(notifications, eventId).count { it.long("id") !in viewer(account).readNotifications }

    fun markRead(account: Account?, eventId: Long) {
        viewer(account).readNotifications += ofEvent(notifications, eventId).map { it.long("id")!! }
    }

    fun acceptPush(account: Account?, eventId: Long) {
        findEvent(eventId)
        viewer(account).acceptedPush += eventId
    }

    /** Keeps an uploaded file; the answer is its URL on this server. */
    fun upload(file: Pair<String, ByteArray>): String {
        uploads += file
        return "{base}/uploads/${uploads.size}"
    }

    companion object {
        /** Profile fields a registration or a profile update may set. */
        val PROFILE_FIELDS = setOf(
            "first_name", "last_name", "email", "date_of_birth", "gender", "country", "isPrivate"
        )
        val REQUIRED_FIELDS = listOf("first_name", "last_name", "date_of_birth", "gender", "country")
        val SETTINGS_FIELDS = setOf(
            "id", "role", "newsletter", "general_updates", "live_tracking_updates", "startNumber", "profilePage"
        )
        val GENDERS = setOf("male", "female", "rather_not_say")
        val ROLES = setOf("PARTICIPANT", "VOLUNTEER", "ORGANIZER")

        /** A deep copy of a parsed JSON value whose objects and arrays can be changed. */
        fun mutableCopy(value: Any?): Any? = when (value) {
            is Map<*, *> ->
                value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to mutableCopy(it.value) }
            is List<*> -> value.mapTo(ArrayList()) { mutableCopy(it) }
            else -> value
        }
    }
}

/** A JSON number field as a Long (Moshi reads every number as a Double). */
fun Map<*, *>.long(key: String): Long? = (this[key] as Number?)?.toLong()
