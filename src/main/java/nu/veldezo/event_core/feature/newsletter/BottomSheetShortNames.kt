package nu.veldezo.event_core.feature.newsletter

import com.google.android.material.bottomsheet.BottomSheetBehavior

var BottomSheetBehavior<*>.E: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }

fun BottomSheetBehavior<*>.E(state: Int) {
    this.state = state
}
