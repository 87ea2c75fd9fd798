package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/** The notification toggles: */
public final class NotificationSettingsBinding implements ViewBinding, BindingRoot {
    private final ConstraintLayout rootView;
    public final ToggleItemBinding generalUpdates;
    public final ToggleItemBinding liveTracking;
    // the live tracking row under the name the setup screen binds it by
    public final ToggleItemBinding liveTrackingUpdates;

    public NotificationSettingsBinding(ConstraintLayout rootView, ToggleItemBinding generalUpdates, ToggleItemBinding liveTracking) {
        this.rootView = rootView;
        this.generalUpdates = generalUpdates;
        this.liveTracking = liveTracking;
        this.liveTrackingUpdates = liveTracking;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static NotificationSettingsBinding bind(View view) {
        return new NotificationSettingsBinding(
                (ConstraintLayout) view,
                ToggleItemBinding.bind(RequiredViews.requireChildViewById(view, R.id.generalUpdates)),
                ToggleItemBinding.bind(RequiredViews.requireChildViewById(view, R.id.liveTracking)));
    }
}
