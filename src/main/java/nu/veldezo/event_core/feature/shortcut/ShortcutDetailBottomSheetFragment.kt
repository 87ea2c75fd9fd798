/*
 * Shows one shortcut in a bottom sheet that opens fully expanded. In onCreate, the id from the
 * navigation arguments is pushed into ShortcutViewModel, and a repository refresh for that id is
 * launched. Once the view exists, the view model's shortcut and shortcutTitle LiveData feed
 * observer objects bound to this fragment. Button clicks go to ShortcutButtonClickListener
 * instances built with the fragment and with 0 for the action button and 1 for the share button.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import base.LayoutBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import events.tracx.mylapscuco2022.R
import extensions.observeNonNull
import extensions.viewBinding
import kotlinx.coroutines.launch
import app.ui.binding.FragmentShortcutDetailBottomSheetBinding
import observers.LiveDataObserver
import shortcuts.ShortcutArgs
import shortcuts.ShortcutButtonClickListener
import shortcuts.ShortcutObserver
import theme.ColorPalette

@AndroidEntryPoint(LayoutBottomSheetDialogFragment::class)
class ShortcutDetailBottomSheetFragment :
    Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)

    val viewModel by viewModels<ShortcutViewModel>()

    val args by navArgs<ShortcutArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            // Done in onCreate, so it runs once per fragment instance rather than on every view
            // recreation. It also starts the shortcut switchMap before any observer attaches.
            shortcutId.value = args.id
            // Runs in the view model's scope, so the refresh survives view recreation and is
            // cancelled only when the view model is cleared.
            viewModelScope.launch {
                repository.refreshShortcut(args.id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Keeps the container's layout transitions from also animating parent views when its
            // content changes size.
            container.layoutTransition.setAnimateParentHierarchy(false)
            text.setLinkTextColor(ColorPalette.linkColor)
            actionButton.setOnClickListener(ShortcutButtonClickListener(this@ShortcutDetailBottomSheetFragment, 0))
            shareButton.apply {
                iconTint = ColorPalette.accentColor
                setTextColor(ColorPalette.accentColor)
            }
            shareButton.setOnClickListener(ShortcutButtonClickListener(this@ShortcutDetailBottomSheetFragment, 1))
            loader.indeterminateTintList = ColorPalette.progressTint
        }

        viewModel.apply {
            // Both observers use viewLifecycleOwner, so they detach when the view is destroyed
            // while the view model keeps its data.
            shortcutTitle.observeNonNull(viewLifecycleOwner, LiveDataObserver(this@ShortcutDetailBottomSheetFragment))
            shortcut.observe(viewLifecycleOwner,ShortcutObserver(this@ShortcutDetailBottomSheetFragment))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Assumes the base class returns a BottomSheetDialog, otherwise the cast throws
            // ClassCastException. skipCollapsed together with STATE_EXPANDED opens the sheet at
            // full height and skips the collapsed state.
            this as BottomSheetDialog
            this.behavior.skipCollapsed = true
            this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
