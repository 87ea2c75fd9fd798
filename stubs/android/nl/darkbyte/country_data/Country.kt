// Stand-in for nl.darkbyte.country_data, which no registry serves: a country by its ISO 3166
// code, named from the JDK's locales.
package nl.darkbyte.country_data

import java.util.Locale

data class Country(val code: String) {

    /** The English name, e.g. "Netherlands" for NL. */
    val name: String get() = Locale("", code).getDisplayCountry(Locale.ENGLISH)

    /** The name in the device's language. */
    val displayName: String get() = Locale("", code).displayCountry

    companion object {
        @JvmStatic
        fun fromCountryCode(code: String): Country = Countries.byCode(code)
    }
}
