package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * Explains where the start number is found.
 */
public final class FragmentStartNumberInfoBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final LinearLayout container;
    public final TextView description;

    public FragmentStartNumberInfoBottomSheetBinding(NestedScrollView rootView, LinearLayout container, TextView description) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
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
    public static FragmentStartNumberInfoBottomSheetBinding bind(View view) {
        return new FragmentStartNumberInfoBottomSheetBinding(
                (NestedScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.container),
                RequiredViews.requireChildViewById(view, R.id.description));
    }
}
