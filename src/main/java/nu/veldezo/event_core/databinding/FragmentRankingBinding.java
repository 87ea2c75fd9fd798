package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.Button;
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
 * The rankings of a race: race and ranking choice, the user's own result, the results and their search.
 */
public final class FragmentRankingBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final RecyclerView raceList;
    public final RecyclerView rankingList;
    public final TextView raceName;
    public final TextView rankingName;
    public final TextView participant;
    public final TextView raceState;
    public final TextView hasFilters;
    public final Button reload;
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final ProgressBar loader;

    public FragmentRankingBinding(LinearLayout rootView, RecyclerView raceList, RecyclerView rankingList, TextView raceName, TextView rankingName, TextView participant, TextView raceState, TextView hasFilters, Button reload, EditText searchInput, RecyclerView resultList, ProgressBar loader) {
        this.rootView = rootView;
        this.raceList = raceList;
        this.rankingList = rankingList;
        this.raceName = raceName;
        this.rankingName = rankingName;
        this.participant = participant;
        this.raceState = raceState;
        this.hasFilters = hasFilters;
        this.reload = reload;
        this.searchInput = searchInput;
        this.resultList = resultList;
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
    public static FragmentRankingBinding bind(View view) {
        return new FragmentRankingBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.raceList),
                RequiredViews.requireChildViewById(view, R.id.rankingList),
                RequiredViews.requireChildViewById(view, R.id.raceName),
                RequiredViews.requireChildViewById(view, R.id.rankingName),
                RequiredViews.requireChildViewById(view, R.id.participant),
                RequiredViews.requireChildViewById(view, R.id.raceState),
                RequiredViews.requireChildViewById(view, R.id.hasFilters),
                RequiredViews.requireChildViewById(view, R.id.reload),
                RequiredViews.requireChildViewById(view, R.id.searchInput),
                RequiredViews.requireChildViewById(view, R.id.resultList),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}

