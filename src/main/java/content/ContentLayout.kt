package content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that holds an item's content. */
class ContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
