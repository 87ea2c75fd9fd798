package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The sheet that asks for a profile before a selfie: a description and one button.
 */
public final class SelfieCreateProfileBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final LinearLayout container;
    public final TextView description;
    public final EventButton actionButton;
    // the same button: its text follows the profile, a tap opens the login
    public final EventButton createProfileButton;

    public SelfieCreateProfileBinding(NestedScrollView rootView, LinearLayout container, TextView description, EventButton actionButton) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.actionButton = actionButton;
        this.createProfileButton = actionButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static SelfieCreateProfileBinding bind(View view) {
        return new SelfieCreateProfileBinding(
                (NestedScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.container),
                RequiredViews.requireChildViewById(view, R.id.description),
                RequiredViews.requireChildViewById(view, R.id.actionButton));
    }
}
