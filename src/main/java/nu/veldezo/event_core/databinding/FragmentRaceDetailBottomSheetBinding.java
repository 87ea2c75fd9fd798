package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The race details sheet: statistics and the points of interest.
 */
public final class FragmentRaceDetailBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final LinearLayout bottomSheet;
    public final CircularProgressIndicator loadingIndicator;
    public final TextView length;
    public final LinearLayout poiContainer;
    public final RecyclerView poiRecycler;

    public FragmentRaceDetailBottomSheetBinding(NestedScrollView rootView, LinearLayout bottomSheet, CircularProgressIndicator loadingIndicator, TextView length, LinearLayout poiContainer, RecyclerView poiRecycler) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.loadingIndicator = loadingIndicator;
        this.length = length;
        this.poiContainer = poiContainer;
        this.poiRecycler = poiRecycler;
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
    public static FragmentRaceDetailBottomSheetBinding bind(View view) {
        return new FragmentRaceDetailBottomSheetBinding(
                (NestedScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.bottomSheet),
                RequiredViews.requireChildViewById(view, R.id.loadingIndicator),
                RequiredViews.requireChildViewById(view, R.id.length),
                RequiredViews.requireChildViewById(view, R.id.poiContainer),
                RequiredViews.requireChildViewById(view, R.id.poiRecycler));
    }
}
