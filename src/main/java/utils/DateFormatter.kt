/*
 * Formats a date in the default locale's localized style, such as SHORT or LONG.
 */
package utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object DateFormatter {
    @JvmStatic
    fun format(date: LocalDate, style: FormatStyle): String = DateTimeFormatter.ofLocalizedDate(style).format(date)
}
