/*
 * Supplies Hilt with the app-wide networking and storage objects. These are a Moshi instance with
 * Position and ZonedDateTime adapters, an OkHttpClient that uses CookieCache as its cookie jar, a
 * Retrofit EventApi built on both, and the Room EventDatabase. Each @Singleton is built once per
 * SingletonComponent, so every EventApi user shares one client and one Moshi.
 */
package nu.veldezo.event_core.di

import android.content.Context
import androidx.room.Room
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import geo.Position
import network.AuthHeaderInterceptor
import network.BackendUrl
import network.EventApi
import network.TokenAuthenticator
import nu.veldezo.event_core.data.moshi.PositionJsonAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import okhttp3.OkHttpClient
import repository.CacheDao
import repository.CookieCache
import repository.EventDatabase
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder()
        .add(Position::class.java, PositionJsonAdapter())
        .add(ZonedDateTimeAdapter())
        .build()

    @Provides
    @Singleton
    fun okHttpClient(cookieCache: CookieCache): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieCache)
        .addInterceptor(AuthHeaderInterceptor())
        .authenticator(TokenAuthenticator())
        .build()

    @Provides
    @Singleton
    fun eventApi(client: OkHttpClient, moshi: Moshi): EventApi = Retrofit.Builder()
        .baseUrl(BackendUrl.get())
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(EventApi::class.java)

    @Provides
    @Singleton
    fun eventDatabase(@ApplicationContext context: Context): EventDatabase =
        Room.databaseBuilder(context, EventDatabase::class.java, "database_event.db")
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun cacheDao(database: EventDatabase): CacheDao = database.cacheDao()
}
