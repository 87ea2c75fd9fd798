package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * A participant's result to share: the participant and its race.
 */
public final class FragmentShareResultBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView participantName;
    public final TextView raceName;
    public final Button shareButton;
    public final ProgressBar loader;
    public final TextView errorText;

    public FragmentShareResultBinding(LinearLayout rootView, TextView participantName, TextView raceName, Button shareButton, ProgressBar loader, TextView errorText) {
        this.rootView = rootView;
        this.participantName = participantName;
        this.raceName = raceName;
        this.shareButton = shareButton;
        this.loader = loader;
        this.errorText = errorText;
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
    public static FragmentShareResultBinding bind(View view) {
        return new FragmentShareResultBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.participantName),
                RequiredViews.requireChildViewById(view, R.id.raceName),
                RequiredViews.requireChildViewById(view, R.id.shareButton),
                RequiredViews.requireChildViewById(view, R.id.loader),
                RequiredViews.requireChildViewById(view, R.id.errorText));
    }
}

