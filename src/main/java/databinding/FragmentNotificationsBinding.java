package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The notifications list, refreshed by a swipe.
 */
public final class FragmentNotificationsBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recycler;

    public FragmentNotificationsBinding(LinearLayout rootView, ImageButton back, SwipeRefreshLayout swipeRefresh, RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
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
    public static FragmentNotificationsBinding bind(View view) {
        return new FragmentNotificationsBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.swipeRefresh),
                RequiredViews.requireChildViewById(view, R.id.recycler));
    }
}
