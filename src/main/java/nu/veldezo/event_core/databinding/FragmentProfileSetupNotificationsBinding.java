package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import databinding.NotificationSettingsBinding;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The notifications step of the profile setup.
 */
public final class FragmentProfileSetupNotificationsBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final NotificationSettingsBinding notifications;

    public FragmentProfileSetupNotificationsBinding(LinearLayout rootView, NotificationSettingsBinding notifications) {
        this.rootView = rootView;
        this.notifications = notifications;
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
    public static FragmentProfileSetupNotificationsBinding bind(View view) {
        return new FragmentProfileSetupNotificationsBinding(
                (LinearLayout) view,
                NotificationSettingsBinding.bind(RequiredViews.requireChildViewById(view, R.id.notifications)));
    }
}
