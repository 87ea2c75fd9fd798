package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The list of shortcuts (FAQ) under a tinted header.
 */
public final class FragmentShortcutListBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final View background;
    public final ImageButton back;
    public final ImageView faqImage;
    public final EventButton shareButton;
    public final RecyclerView recycler;
    public final ProgressBar loader;

    public FragmentShortcutListBinding(FrameLayout rootView, View background, ImageButton back, ImageView faqImage, EventButton shareButton, RecyclerView recycler, ProgressBar loader) {
        this.rootView = rootView;
        this.background = background;
        this.back = back;
        this.faqImage = faqImage;
        this.shareButton = shareButton;
        this.recycler = recycler;
        this.loader = loader;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentShortcutListBinding bind(View view) {
        return new FragmentShortcutListBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.background),
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.faqImage),
                RequiredViews.requireChildViewById(view, R.id.shareButton),
                RequiredViews.requireChildViewById(view, R.id.recycler),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
