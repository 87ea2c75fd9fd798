package countrylist

import nl.darkbyte.country_data.Country

/** The countries whose names start with [letter]; an expanded group lists them below itself. */
data class CountryGroup(
    val letter: String,
    @JvmField val countries: List<Country>,
    @JvmField val expanded: Boolean = false,
)
