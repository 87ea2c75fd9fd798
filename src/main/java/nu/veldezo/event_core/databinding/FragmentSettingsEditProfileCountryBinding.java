package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The country form of the profile settings.
 */
public final class FragmentSettingsEditProfileCountryBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final EditText countryInput;

    public FragmentSettingsEditProfileCountryBinding(LinearLayout rootView, EditText countryInput) {
        this.rootView = rootView;
        this.countryInput = countryInput;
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
    public static FragmentSettingsEditProfileCountryBinding bind(View view) {
        return new FragmentSettingsEditProfileCountryBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.countryInput));
    }
}
