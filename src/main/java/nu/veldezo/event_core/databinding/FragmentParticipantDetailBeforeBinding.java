package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * A participant before the start: the time left.
 */
public final class FragmentParticipantDetailBeforeBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView durationText;

    public FragmentParticipantDetailBeforeBinding(LinearLayout rootView, TextView durationText) {
        this.rootView = rootView;
        this.durationText = durationText;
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
    public static FragmentParticipantDetailBeforeBinding bind(View view) {
        return new FragmentParticipantDetailBeforeBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.durationText));
    }
}
