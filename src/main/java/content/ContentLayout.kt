/*
 * A plain FrameLayout subclass that XML layouts can inflate, adding no behavior.
 */
package content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
