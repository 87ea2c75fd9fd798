package nu.veldezo.event_core.feature.newsletter

import com.google.android.material.bottomsheet.BottomSheetBehavior

// The library members that the newsletter sheet calls by their short names.

/** Whether the sheet skips its collapsed state. */
var BottomSheetBehavior<*>.E: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }

/** Moves the sheet to state (a BottomSheetBehavior.STATE_* value). */
fun BottomSheetBehavior<*>.E(state: Int) {
    this.state = state
}
