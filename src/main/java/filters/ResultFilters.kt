package filters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultFilters(
    val filters: Map<String, String>
) {
    val key: String
        get() = filters.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }

    companion object {
        fun empty() = ResultFilters(emptyMap())
    }
}
