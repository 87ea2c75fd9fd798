/*
 * Lists the gender choices, each with its wire key and display string resource; @Json makes Moshi
 * read and write the same lowercase names as key, and translatedName returns stringRes.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.mylapscuco2022.R

enum class Gender(val key: String, @StringRes val stringRes: Int) {
    @Json(name = "male")
    MALE("male", R.string.gender_male),

    @Json(name = "female")
    FEMALE("female", R.string.gender_female),

    @Json(name = "rather_not_say")
    RATHERNOTSAY("rather_not_say", R.string.gender_rather_not_say);

    @get:StringRes
    val translatedName: Int
        get() = stringRes
}
