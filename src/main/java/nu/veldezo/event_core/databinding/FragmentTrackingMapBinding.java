package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/** The live tracking map's controls: */
public final class FragmentTrackingMapBinding implements ViewBinding, BindingRoot {
    private final CoordinatorLayout rootView;
    public final EventButton findParticipantsButton;
    public final FrameLayout participantPagerContainer;
    public final ViewPager2 participantPager;
    public final LinearLayout bottomSheet;
    public final LayoutPoiDetailBinding poiDetail;
    public final BottomNavigationView bottomNavigation;

    public FragmentTrackingMapBinding(CoordinatorLayout rootView, EventButton findParticipantsButton, FrameLayout participantPagerContainer, ViewPager2 participantPager, LinearLayout bottomSheet, LayoutPoiDetailBinding poiDetail, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.findParticipantsButton = findParticipantsButton;
        this.participantPagerContainer = participantPagerContainer;
        this.participantPager = participantPager;
        this.bottomSheet = bottomSheet;
        this.poiDetail = poiDetail;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentTrackingMapBinding bind(View view) {
        return new FragmentTrackingMapBinding(
                (CoordinatorLayout) view,
                RequiredViews.requireChildViewById(view, R.id.findParticipantsButton),
                RequiredViews.requireChildViewById(view, R.id.participantPagerContainer),
                RequiredViews.requireChildViewById(view, R.id.participantPager),
                RequiredViews.requireChildViewById(view, R.id.bottomSheet),
                LayoutPoiDetailBinding.bind(RequiredViews.requireChildViewById(view, R.id.poiDetail)),
                RequiredViews.requireChildViewById(view, R.id.bottomNavigation));
    }
}
