package network

import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.data.model.Timeline
import model.ShortcutItems
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface EventApi {

    @GET("events/{eventId}")
    suspend fun getEvent(@Path("eventId") eventId: Long): Event

    @POST("events/{eventId}/favourite")
    suspend fun favouriteEvent(@Path("eventId") eventId: Long): Event

    @DELETE("events/{eventId}/favourite")
    suspend fun unfavouriteEvent(@Path("eventId") eventId: Long): Event

    @GET("events/{eventId}/participants")
    suspend fun getEventParticipants(@Path("eventId") eventId: Long): List<Participant>

    @GET("events/{eventId}/participants/followed")
    suspend fun getFollowedParticipants(@Path("eventId") eventId: Long): List<Participant>

    @GET("events/{eventId}/races")
    suspend fun getEventRaces(@Path("eventId") eventId: Long): List<Race>

    @GET("events/{eventId}/timeline")
    suspend fun getTimeline(@Path("eventId") eventId: Long, @Query("page") page: Int): Timeline

    @GET("events/{eventId}/passings")
    suspend fun getLivePassings(@Path("eventId") eventId: Long): List<LivePassing>

    @GET("events/{eventId}/sponsors")
    suspend fun getSponsorCategories(@Path("eventId") eventId: Long): List<SponsorCategory>

    @GET("events/{eventId}/shortcuts")
    suspend fun getShortcuts(@Path("eventId") eventId: Long): ShortcutItems

    @GET("shortcuts/{shortcutId}")
    suspend fun getShortcut(@Path("shortcutId") shortcutId: Long): Shortcut

    @GET("articles/{articleId}")
    suspend fun getArticle(@Path("articleId") articleId: Long): Article

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(@Path("eventId") eventId: Long): Page<Notification>

    @GET
    suspend fun getNotificationsPage(@Url url: String): Page<Notification>

    @POST("events/{eventId}/notifications/read")
    suspend fun markNotificationsAsRead(@Path("eventId") eventId: Long): Unit

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(@Path("eventId") eventId: Long): UnreadNotifications

    @POST("events/{eventId}/notifications/accept")
    suspend fun acceptPushNotification(@Path("eventId") eventId: Long): Unit

    @POST("push/tokens")
    suspend fun registerPushToken(@Body body: Map<String, String>): Unit

    @DELETE("push/tokens/{token}")
    suspend fun deletePushToken(@Path("token") token: String): Unit

    @GET("participants/{participantId}")
    suspend fun getParticipant(@Path("participantId") participantId: Long): Participant

    @POST("participants/{participantId}/follow")
    suspend fun followParticipant(
        @Path("participantId") participantId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Participant

    @DELETE("participants/{participantId}/follow")
    suspend fun unfollowParticipant(@Path("participantId") participantId: Long): Participant

    @GET("races/{raceId}")
    suspend fun getRace(@Path("raceId") raceId: Long): Race

    @GET("races/{raceId}/stats")
    suspend fun getRaceStats(@Path("raceId") raceId: Long): RaceStats

    @GET("races/{raceId}/pois")
    suspend fun getPoiCache(@Path("raceId") raceId: Long): PoiCache

    @GET("races/{raceId}/rankings")
    suspend fun getRankings(@Path("raceId") raceId: Long): List<Ranking>

    @GET
    suspend fun getResultsPage(@Url url: String): RankingPagedCollection

    @GET("races/{raceId}/rankings/{rankingId}/results")
    suspend fun getResults(
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @QueryMap filters: Map<String, String>
    ): RankingPagedCollection

    @PATCH("events/{eventId}/settings")
    suspend fun updateSettings(
        @Path("eventId") eventId: Long,
        @Query("device") device: String?,
        @Body fields: Map<String, @JvmSuppressWildcards Any?>
    ): EventSettings

    @GET("events/{eventId}/selfie/overlays")
    suspend fun getSelfieOverlays(@Path("eventId") eventId: Long): List<SelfieOverlay>

    @POST("events/{eventId}/selfies")
    suspend fun uploadSelfie(@Path("eventId") eventId: Long, @Body body: MultipartBody): Unit

    @GET("profile")
    suspend fun getProfile(): ProfileResponse

    @PATCH("profile")
    suspend fun updateProfile(@Body fields: Map<String, @JvmSuppressWildcards Any?>): Profile

    @DELETE("profile")
    suspend fun deleteProfile(): Unit

    @GET("profile/events")
    suspend fun getProfileEvents(): List<Event>

    @PATCH("profile/preferences")
    suspend fun patchPreferences(@Body settings: EventSettings): Profile

    @POST("profile/newsletter")
    suspend fun subscribeToNewsletter(): Profile

    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): Profile
}
