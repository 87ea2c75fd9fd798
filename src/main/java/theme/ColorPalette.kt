/*
 * Reads the event id, feature flags and brand colours from resources through a global context,
 * mostly re-read on every access. Many names return the same few values: the primary colour, the
 * accent colour list and the link colour. The file also builds a text overlay that shows a
 * participant's monogram.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.tracx.mylapscuco2022.R
import global.ContextHolder
import nu.veldezo.event_core.data.model.Participant

object ColorPalette {
    /**
     * Declared as a getter, so resources are fetched from ContextHolder on each use rather than
     * when the object is created.
     */
    private val resources get() = ContextHolder.context.resources

    private fun color(id: Int) = ResourcesCompat.getColor(resources, id, null)

    private fun colorList(id: Int) = ColorStateList.valueOf(color(id))

    val eventId: Long
        get() = resources.getInteger(R.integer.event_id).toLong()

    fun eventId() = eventId

    fun loggedInEventId() = eventId

    fun getPalette() = eventId

    fun getCurrentColorPalette() = eventId

    /**
     * Unlike the other members, this is lazy: it holds the event id read on first access, and
     * nothing here updates it.
     */
    val dummy: LiveData<Long> by lazy { MutableLiveData(eventId) }

    fun useEventSettings() = resources.getBoolean(R.bool.use_event_settings)

    fun allowFeatureSettings() = resources.getBoolean(R.bool.allow_feature_settings)

    fun showRoleSettings() = resources.getBoolean(R.bool.show_role_settings)

    fun showNextButton() = resources.getBoolean(R.bool.show_next_button)

    val primaryColor: Int
        get() = color(R.color.palette_primary)

    fun primaryColor() = primaryColor

    fun getIndicatorColor() = primaryColor

    fun selectedColor() = primaryColor

    fun textColor() = primaryColor

    fun textColors() = colorList(R.color.palette_primary)

    val buttonTextColor: Int
        get() = primaryColor

    /**
     * Masking with 0xFFFFFF drops the alpha byte, so an opaque 0xFF3366CC prints as #3366CC.
     */
    fun hexColor() = String.format("#%06X", primaryColor and 0xFFFFFF)

    /**
     * The getter is renamed because the getAccentColor() function below would otherwise have the
     * same JVM signature.
     */
    @get:JvmName("accentColorList")
    val accentColor: ColorStateList
        get() = colorList(R.color.palette_accent)

    fun accentColor() = accentColor

    fun getAccentColor() = accentColor

    val progressTint: ColorStateList
        get() = accentColor

    fun progressTint() = accentColor

    fun progressTintList() = accentColor

    fun indeterminateTint() = accentColor

    fun loaderTint() = accentColor

    fun tintList() = accentColor

    fun tintColors() = accentColor

    val tintColor: ColorStateList
        get() = accentColor

    fun iconTint() = accentColor

    fun iconTintList() = accentColor

    val linkColor: Int
        get() = color(R.color.palette_link)

    fun linkColor() = linkColor

    fun trashIcon() = color(R.color.palette_destructive)

    fun overlayViewProvider() = OverlayViewProvider

    object OverlayViewProvider {
        /**
         * Builds a new bold white text view with a dark shadow, a 160 text size in raw pixels and
         * bottom-centre gravity. A null participant or monogram gives empty text.
         */
        fun getOverlayView(context: Context, participant: Participant?): View = TextView(context).apply {
            text = participant?.monogram.orEmpty()
            setTextColor(Color.WHITE)
            setShadowLayer(8f, 0f, 0f, Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 160f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            setPadding(0, 0, 0, 64)
        }
    }
}
