package network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET

/** SportID's guess of where the user is, to preselect the country of a new account. */
interface LocationService {

    @GET("location")
    suspend fun getLocation(): Location
}

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "country_code") val countryCode: String?
)
