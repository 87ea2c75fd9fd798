package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The role form of the profile settings.
 */
public final class FragmentSettingsEditProfileRoleBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final LayoutRoleTogglesBinding toggleContainer;
    public final EventButton saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileRoleBinding(LinearLayout rootView, ImageButton back, LayoutRoleTogglesBinding toggleContainer, EventButton saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.toggleContainer = toggleContainer;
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
    public static FragmentSettingsEditProfileRoleBinding bind(View view) {
        return new FragmentSettingsEditProfileRoleBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                LayoutRoleTogglesBinding.bind(RequiredViews.requireChildViewById(view, R.id.toggleContainer)),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
