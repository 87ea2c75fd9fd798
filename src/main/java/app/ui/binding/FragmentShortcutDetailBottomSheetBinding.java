package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * One shortcut: its text, action button and share button.
 */
public final class FragmentShortcutDetailBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final LinearLayout container;
    public final ProgressBar loader;
    public final TextView text;
    public final EventButton actionButton;
    public final EventButton shareButton;

    public FragmentShortcutDetailBottomSheetBinding(NestedScrollView rootView, LinearLayout container, ProgressBar loader, TextView text, EventButton actionButton, EventButton shareButton) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.text = text;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentShortcutDetailBottomSheetBinding bind(View view) {
        return new FragmentShortcutDetailBottomSheetBinding(
                (NestedScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.container),
                RequiredViews.requireChildViewById(view, R.id.loader),
                RequiredViews.requireChildViewById(view, R.id.text),
                RequiredViews.requireChildViewById(view, R.id.actionButton),
                RequiredViews.requireChildViewById(view, R.id.shareButton));
    }
}
