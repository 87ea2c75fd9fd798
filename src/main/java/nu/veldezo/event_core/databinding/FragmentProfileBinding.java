package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The profile screen's loading overlay.
 */
public final class FragmentProfileBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final FrameLayout loadingOverlay;
    public final ProgressBar loadingIndicator;

    public FragmentProfileBinding(FrameLayout rootView, FrameLayout loadingOverlay, ProgressBar loadingIndicator) {
        this.rootView = rootView;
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
    public static FragmentProfileBinding bind(View view) {
        return new FragmentProfileBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.loadingOverlay),
                RequiredViews.requireChildViewById(view, R.id.loadingIndicator));
    }
}
