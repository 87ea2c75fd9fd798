package durations

import android.os.Handler
import android.os.Looper
import java.time.Duration
import java.util.Locale

/**
 * Formats durations as colon-separated clock text, and counts a duration up or down on the main
 * thread once per second.
 */
object DurationFormatter {

    private const val TICK_MILLIS = 1000L

    @JvmStatic
    fun startTicking(duration: Duration, countUp: Boolean, listener: (Duration) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            var current: Duration = duration

            override fun run() {
                current = if (countUp) current.plusSeconds(1) else current.minusSeconds(1)
                listener(current)
                // The first tick comes one second after the call. Counting down from 2 seconds
                // reports 1, then 0, and stops; counting up keeps posting.
                if (countUp || current.seconds > 0) handler.postDelayed(this, TICK_MILLIS)
            }
        }, TICK_MILLIS)
    }

    @JvmStatic
    fun format(
        duration: Duration,
        showHours: Boolean,
        showMinutes: Boolean,
        showSign: Boolean,
        showSeconds: Boolean,
        locale: Locale?,
    ): String {
        val total = duration.abs().seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        val parts = mutableListOf<Long>()
        if (showHours || hours > 0) parts += hours
        // Example: 125 s with hours hidden gives minutes 125/60 = 2, then seconds 5, so "2:05";
        // 3725 s shows hours anyway, giving "1:02:05".
        if (showMinutes || parts.isNotEmpty()) parts += if (parts.isEmpty()) total / 60 else minutes
        // If no part has been chosen yet, the total seconds become the only part, so the text is
        // never empty.
        if (showSeconds || parts.isEmpty()) parts += if (parts.isEmpty()) total else seconds
        val text = parts.mapIndexed { index, part ->
            String.format(locale ?: Locale.getDefault(), if (index == 0) "%d" else "%02d", part)
        }.joinToString(":")
        // Parts come from the absolute value; the minus sign is added only when showSign is set.
        return if (showSign && duration.isNegative) "-$text" else text
    }
}
