package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.shared.components.VeldezoInput;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The name form: first and last name and a save button.
 */
public final class FragmentSettingsEditProfileNameBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final VeldezoInput firstName;
    public final VeldezoInput lastName;
    public final EventButton saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileNameBinding(LinearLayout rootView, ImageButton back, VeldezoInput firstName, VeldezoInput lastName, EventButton saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.firstName = firstName;
        this.lastName = lastName;
        this.saveButton = saveButton;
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
    public static FragmentSettingsEditProfileNameBinding bind(View view) {
        return new FragmentSettingsEditProfileNameBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.firstName),
                RequiredViews.requireChildViewById(view, R.id.lastName),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
