package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The details of the selected point of interest.
 */
public final class LayoutPoiDetailBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView distanceText;

    public LayoutPoiDetailBinding(LinearLayout rootView, TextView distanceText) {
        this.rootView = rootView;
        this.distanceText = distanceText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static LayoutPoiDetailBinding bind(View view) {
        return new LayoutPoiDetailBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.distanceText));
    }
}
