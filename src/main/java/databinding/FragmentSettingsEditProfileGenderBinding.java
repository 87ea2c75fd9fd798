package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.shared.components.VeldezoResInput;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The gender form: a field that opens the choice, and a save button.
 */
public final class FragmentSettingsEditProfileGenderBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final VeldezoResInput gender;
    public final EventButton saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileGenderBinding(LinearLayout rootView, ImageButton back, VeldezoResInput gender, EventButton saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.gender = gender;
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
    public static FragmentSettingsEditProfileGenderBinding bind(View view) {
        return new FragmentSettingsEditProfileGenderBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.gender),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
