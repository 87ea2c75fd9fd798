// Stand-in for nl.darkbyte.country_data, which no registry serves: every country that the JDK's
// locales know (Locale.getISOCountries()).
package nl.darkbyte.country_data

import java.util.Locale

object Countries {

    /** Every country, by English name. */
    val all: List<Country> by lazy {
        Locale.getISOCountries().map { Country(it) }.sortedBy { it.name }
    }

    /** The country of an ISO code in either case, e.g. "nl" or "NL". */
    @JvmStatic
    fun byCode(code: String): Country = Country(code.uppercase(Locale.ROOT))
}
