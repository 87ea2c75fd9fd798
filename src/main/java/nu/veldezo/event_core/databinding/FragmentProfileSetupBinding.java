package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.PagerIndicator;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The profile setup pages with their indicator.
 */
public final class FragmentProfileSetupBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final ImageButton startNumberInfo;
    public final ViewPager2 pager;
    public final PagerIndicator pagerIndicator;

    public FragmentProfileSetupBinding(LinearLayout rootView, ImageButton back, ImageButton startNumberInfo, ViewPager2 pager, PagerIndicator pagerIndicator) {
        this.rootView = rootView;
        this.back = back;
        this.startNumberInfo = startNumberInfo;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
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
    public static FragmentProfileSetupBinding bind(View view) {
        return new FragmentProfileSetupBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.startNumberInfo),
                RequiredViews.requireChildViewById(view, R.id.pager),
                RequiredViews.requireChildViewById(view, R.id.pagerIndicator));
    }
}
