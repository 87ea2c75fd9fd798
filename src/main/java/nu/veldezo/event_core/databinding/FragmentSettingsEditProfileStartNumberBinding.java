package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The start number form of the profile settings.
 */
public final class FragmentSettingsEditProfileStartNumberBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final TextView title;
    public final LayoutStartNumberBinding startNumberLayout;
    public final EventButton connectButton;
    public final MaterialButton disconnectButton;
    public final ProgressBar loader;

    public FragmentSettingsEditProfileStartNumberBinding(LinearLayout rootView, ImageButton back, TextView title, LayoutStartNumberBinding startNumberLayout, EventButton connectButton, MaterialButton disconnectButton, ProgressBar loader) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.startNumberLayout = startNumberLayout;
        this.connectButton = connectButton;
        this.disconnectButton = disconnectButton;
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
    public static FragmentSettingsEditProfileStartNumberBinding bind(View view) {
        return new FragmentSettingsEditProfileStartNumberBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.title),
                LayoutStartNumberBinding.bind(RequiredViews.requireChildViewById(view, R.id.startNumberLayout)),
                RequiredViews.requireChildViewById(view, R.id.connectButton),
                RequiredViews.requireChildViewById(view, R.id.disconnectButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
