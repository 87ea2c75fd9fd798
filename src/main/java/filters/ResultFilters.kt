package filters

import com.squareup.moshi.JsonClass

/** The filters applied to a ranking's results, field to value, e.g. "gender" to "female". */
@JsonClass(generateAdapter = true)
data class ResultFilters(
    val filters: Map<String, String>
) {
    /** The same filters as one stable string, e.g. "category=M40&gender=male", to key stored results. */
    val key: String
        get() = filters.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }

    companion object {
        fun empty() = ResultFilters(emptyMap())
    }
}
