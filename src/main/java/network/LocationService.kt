package network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET

interface LocationService {

    @GET("location")
    suspend fun getLocation(): Location
}

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "country_code") val countryCode: String?
)
