/*
 * Extension form of DateFormatter.format for a LocalDate.
 */
package utils

import java.time.LocalDate
import java.time.format.FormatStyle

fun LocalDate.formatted(style: FormatStyle): String = DateFormatter.format(this, style)
