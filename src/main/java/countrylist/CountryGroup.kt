/*
 * A letter header with its countries and whether it is expanded.
 */
package countrylist

import nl.darkbyte.country_data.Country

data class CountryGroup(
    val letter: String,
    @JvmField val countries: List<Country>,
    @JvmField val expanded: Boolean = false,
)
