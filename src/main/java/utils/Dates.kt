package utils

import sb.DateFormatter
import java.time.LocalDate
import java.time.format.FormatStyle

/** The date in the default locale's style. */
fun LocalDate.formatted(style: FormatStyle): String = DateFormatter.format(this, style)
