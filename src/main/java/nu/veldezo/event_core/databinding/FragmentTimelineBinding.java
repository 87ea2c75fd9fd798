package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The event's timeline: the updates, the followed participants, the live-tracking state and the unread badge.
 */
public final class FragmentTimelineBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout refresh;
    public final TextView liveTracking;
    public final TextView unreadBadge;
    public final TextView participants;
    public final RecyclerView timelineList;
    public final ProgressBar loader;

    public FragmentTimelineBinding(LinearLayout rootView, SwipeRefreshLayout refresh, TextView liveTracking, TextView unreadBadge, TextView participants, RecyclerView timelineList, ProgressBar loader) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.liveTracking = liveTracking;
        this.unreadBadge = unreadBadge;
        this.participants = participants;
        this.timelineList = timelineList;
        this.loader = loader;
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
    public static FragmentTimelineBinding bind(View view) {
        return new FragmentTimelineBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.refresh),
                RequiredViews.requireChildViewById(view, R.id.liveTracking),
                RequiredViews.requireChildViewById(view, R.id.unreadBadge),
                RequiredViews.requireChildViewById(view, R.id.participants),
                RequiredViews.requireChildViewById(view, R.id.timelineList),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}

