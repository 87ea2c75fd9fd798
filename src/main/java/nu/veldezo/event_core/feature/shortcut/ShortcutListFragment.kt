/*
 * Shows the event's shortcut list in a RecyclerView, with back, share, background and image views
 * tinted from ColorPalette. onViewCreated first calls register on the view model's Tracker. It
 * then styles the views, creates the adapter and attaches scroll and click handlers built with the
 * fragment. Last, it observes the view model's error and shortcuts LiveData, so adapter is already
 * assigned before any observer is attached.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import clicks.BackClickListener
import navigation.lazyEventNavigator
import app.ui.binding.FragmentShortcutListBinding
import observers.LiveDataObserver
import shortcuts.ShortcutAdapter
import shortcuts.ShortcutClickHandler
import shortcuts.ShortcutListObserver
import shortcuts.ShortcutScrollListener
import theme.ColorPalette

@AndroidEntryPoint(Fragment::class)
class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {
    val binding by viewBinding(FragmentShortcutListBinding::bind)

    val viewModel by viewModels<ShortcutListViewModel>()

    val eventNavigator by lazyEventNavigator()

    lateinit var adapter: ShortcutAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.apply {
            // Called on every onViewCreated, so it runs again each time the view is recreated.
            resourceProvider.register()
        }

        binding.apply {

            back.setOnClickListener(BackClickListener(this@ShortcutListFragment))
            loader.indeterminateTintList = ColorPalette.progressTint
            background.backgroundTintList = ColorPalette.tintColor
            faqImage.imageTintList = ColorPalette.tintColor
            shareButton.apply {
                iconTint = ColorPalette.accentColor
                setTextColor(ColorPalette.accentColor)
            }

            // adapter is lateinit and assigned only here, so reading it before onViewCreated
            // throws UninitializedPropertyAccessException.
            adapter = ShortcutAdapter(ShortcutClickHandler(this@ShortcutListFragment))

            recycler.addOnScrollListener(ShortcutScrollListener(this@ShortcutListFragment))
            recycler.adapter = adapter
        }

        viewModel.apply {
            error.observe(viewLifecycleOwner, LiveDataObserver(this@ShortcutListFragment))
            shortcuts.observe(viewLifecycleOwner,ShortcutListObserver( this@ShortcutListFragment))
        }
    }
}
