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
 * The password form: current and new password and a save button.
 */
public final class FragmentSettingsEditProfilePasswordBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final VeldezoInput currentPassword;
    public final VeldezoInput newPassword;
    public final EventButton saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfilePasswordBinding(LinearLayout rootView, ImageButton back, VeldezoInput currentPassword, VeldezoInput newPassword, EventButton saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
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
    public static FragmentSettingsEditProfilePasswordBinding bind(View view) {
        return new FragmentSettingsEditProfilePasswordBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.currentPassword),
                RequiredViews.requireChildViewById(view, R.id.newPassword),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
