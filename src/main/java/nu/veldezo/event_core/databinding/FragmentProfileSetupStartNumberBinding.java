package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The start number step of the profile setup.
 */
public final class FragmentProfileSetupStartNumberBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView title;
    public final LayoutStartNumberBinding startNumberLayout;
    public final EventButton connectButton;
    public final MaterialButton skipButton;

    public FragmentProfileSetupStartNumberBinding(LinearLayout rootView, TextView title, LayoutStartNumberBinding startNumberLayout, EventButton connectButton, MaterialButton skipButton) {
        this.rootView = rootView;
        this.title = title;
        this.startNumberLayout = startNumberLayout;
        this.connectButton = connectButton;
        this.skipButton = skipButton;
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
    public static FragmentProfileSetupStartNumberBinding bind(View view) {
        return new FragmentProfileSetupStartNumberBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.title),
                LayoutStartNumberBinding.bind(RequiredViews.requireChildViewById(view, R.id.startNumberLayout)),
                RequiredViews.requireChildViewById(view, R.id.connectButton),
                RequiredViews.requireChildViewById(view, R.id.skipButton));
    }
}
