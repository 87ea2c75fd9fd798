package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The date of birth form of the profile settings.
 */
public final class FragmentSettingsEditProfileDateOfBirthBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final TextView dateOfBirth;
    public final Button saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileDateOfBirthBinding(LinearLayout rootView, ImageButton back, TextView dateOfBirth, Button saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.dateOfBirth = dateOfBirth;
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
    public static FragmentSettingsEditProfileDateOfBirthBinding bind(View view) {
        return new FragmentSettingsEditProfileDateOfBirthBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.dateOfBirth),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
