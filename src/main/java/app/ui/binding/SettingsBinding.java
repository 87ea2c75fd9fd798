package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The settings list, with a loading overlay and a separate loading indicator.
 */
public final class SettingsBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final ImageButton back;
    public final RecyclerView recycler;
    public final FrameLayout loadingOverlay;
    public final ProgressBar loadingIndicator;

    public SettingsBinding(FrameLayout rootView, ImageButton back, RecyclerView recycler, FrameLayout loadingOverlay, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
        this.loadingOverlay = loadingOverlay;
        this.loadingIndicator = loadingIndicator;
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
    public static SettingsBinding bind(View view) {
        return new SettingsBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.recycler),
                RequiredViews.requireChildViewById(view, R.id.loadingOverlay),
                RequiredViews.requireChildViewById(view, R.id.loadingIndicator));
    }
}
