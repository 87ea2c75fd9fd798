/*
 * Hilt module installed in the singleton component that builds one GlobalCacheHelper for the app.
 * It builds the helper from the profile API and the database, race, participant, session, cookie
 * and shared caches.
 */
package app.global

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import repository.CookieCache
import repository.DatabaseCache
import repository.ParticipantRepository
import repository.ProfileApi
import repository.RaceRepository
import repository.SessionCache
import repository.SharedCache
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GlobalCacheModule {

    /**
     * Singleton scope gives every injection point the same helper; Hilt must be able to provide
     * all seven dependencies for the graph to build.
     */
    @Provides
    @Singleton
    fun globalCacheHelper(
        profileApi: ProfileApi,
        databaseCache: DatabaseCache,
        raceRepository: RaceRepository,
        participantRepository: ParticipantRepository,
        sessionCache: SessionCache,
        cookieCache: CookieCache,
        sharedCache: SharedCache,
    ): GlobalCacheHelper = GlobalCacheHelper(
        profileApi,
        databaseCache,
        raceRepository,
        participantRepository,
        sessionCache,
        cookieCache,
        sharedCache
    )
}
