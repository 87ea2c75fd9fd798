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
 * The email form; its error comes as a string resource id.
 */
public final class FragmentSettingsEditProfileEmailBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final VeldezoResInput email;
    public final EventButton saveButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileEmailBinding(LinearLayout rootView, ImageButton back, VeldezoResInput email, EventButton saveButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.email = email;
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
    public static FragmentSettingsEditProfileEmailBinding bind(View view) {
        return new FragmentSettingsEditProfileEmailBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.email),
                RequiredViews.requireChildViewById(view, R.id.saveButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
