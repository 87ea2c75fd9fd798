// Stand-in for nl.darkbyte.country_data's Moshi adapter, which no registry serves: a country is
// read and written as its ISO code.
package nl.darkbyte.country_data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.darkbyte.country_data.Countries
import nl.darkbyte.country_data.Country

class CountryAdapter {
    @ToJson
    fun toJson(country: Country): String = country.code

    @FromJson
    fun fromJson(code: String): Country = Countries.byCode(code)
}
