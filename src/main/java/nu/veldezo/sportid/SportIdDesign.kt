/*
 * Picks a design variant by case-insensitive name match, so "material" gives MATERIAL, while null
 * or unknown text gives VELDEZO; fromString does the same.
 */
package nu.veldezo.sportid

enum class SportIdDesign {
    MATERIAL,
    VELDEZO;

    companion object {
        fun from(value: String?): SportIdDesign =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: VELDEZO

        fun fromString(value: String?): SportIdDesign = from(value)
    }
}
