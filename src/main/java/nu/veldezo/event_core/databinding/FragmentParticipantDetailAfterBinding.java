package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * A participant after the start: name, club and team.
 */
public final class FragmentParticipantDetailAfterBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView nameText;
    public final TextView clubText;
    public final TextView teamText;

    public FragmentParticipantDetailAfterBinding(LinearLayout rootView, TextView nameText, TextView clubText, TextView teamText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.clubText = clubText;
        this.teamText = teamText;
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
    public static FragmentParticipantDetailAfterBinding bind(View view) {
        return new FragmentParticipantDetailAfterBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.nameText),
                RequiredViews.requireChildViewById(view, R.id.clubText),
                RequiredViews.requireChildViewById(view, R.id.teamText));
    }
}
