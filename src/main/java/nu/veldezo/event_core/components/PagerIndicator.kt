/*
 * Draws a row of count dots. The dot at index selection is filled with selectedColor and every
 * other dot with unselectedColor. Each dot takes four radii of width: one diameter plus a
 * two-radius gap. onMeasure requests exactly that width so onDraw can centre the row. Changing
 * count remeasures and redraws, while the other properties only redraw.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A radius of 4dp converted to pixels; all spacing is a multiple of it.
     */
    private val radius = 4 * resources.displayMetrics.density

    var count = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selection = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This literal exceeds the Int range and so is a Long, which is why toInt is needed.
     */
    var selectedColor = 0xFF000000.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var unselectedColor = 0x66000000
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((count * 4 * radius).toInt(), widthMeasureSpec),
            resolveSize((2 * radius).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The span from the left edge of the first dot to the right edge of the last is
        // (4*count-2)*radius. For example, count 3, radius 8px and width 96 give start 16 and
        // centres at 16, 48 and 80. A selection outside 0 until count leaves every dot unselected.
        val start = (width - (4 * count - 2) * radius) / 2 + radius
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(start + i * 4 * radius, height / 2f, radius, paint)
        }
    }
}
