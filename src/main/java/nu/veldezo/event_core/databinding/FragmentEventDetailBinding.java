package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * An event with its sports, participants and races, and the event search.
 */
public final class FragmentEventDetailBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView eventTitle;
    public final TextView sports;
    public final EditText searchInput;
    public final RecyclerView eventResults;
    public final RecyclerView participantList;
    public final RecyclerView raceList;
    public final ProgressBar loader;

    public FragmentEventDetailBinding(LinearLayout rootView, TextView eventTitle, TextView sports, EditText searchInput, RecyclerView eventResults, RecyclerView participantList, RecyclerView raceList, ProgressBar loader) {
        this.rootView = rootView;
        this.eventTitle = eventTitle;
        this.sports = sports;
        this.searchInput = searchInput;
        this.eventResults = eventResults;
        this.participantList = participantList;
        this.raceList = raceList;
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
    public static FragmentEventDetailBinding bind(View view) {
        return new FragmentEventDetailBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.eventTitle),
                RequiredViews.requireChildViewById(view, R.id.sports),
                RequiredViews.requireChildViewById(view, R.id.searchInput),
                RequiredViews.requireChildViewById(view, R.id.eventResults),
                RequiredViews.requireChildViewById(view, R.id.participantList),
                RequiredViews.requireChildViewById(view, R.id.raceList),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}

