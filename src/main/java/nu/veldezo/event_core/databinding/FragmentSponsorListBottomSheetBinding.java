package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The sponsors sheet: a loader, then the list.
 */
public final class FragmentSponsorListBottomSheetBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final LinearLayout container;
    public final ProgressBar loader;
    public final RecyclerView sponsorRecycler;

    public FragmentSponsorListBottomSheetBinding(FrameLayout rootView, LinearLayout container, ProgressBar loader, RecyclerView sponsorRecycler) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.sponsorRecycler = sponsorRecycler;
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
    public static FragmentSponsorListBottomSheetBinding bind(View view) {
        return new FragmentSponsorListBottomSheetBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.container),
                RequiredViews.requireChildViewById(view, R.id.loader),
                RequiredViews.requireChildViewById(view, R.id.sponsorRecycler));
    }
}
