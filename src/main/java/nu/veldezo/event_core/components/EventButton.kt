/*
 * A plain MaterialButton subtype with no added behaviour. @JvmOverloads generates the constructors
 * used when inflating it from XML.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class EventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs)
