package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The PIN code screen: a close button and the keypad.
 */
public final class FragmentSettingsPinCodeBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final ImageButton close;
    public final PinKeyboardBinding keyboard;
    public final ProgressBar loadingIndicator;

    public FragmentSettingsPinCodeBinding(FrameLayout rootView, ImageButton close, PinKeyboardBinding keyboard, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.close = close;
        this.keyboard = keyboard;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentSettingsPinCodeBinding bind(View view) {
        return new FragmentSettingsPinCodeBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.close),
                PinKeyboardBinding.bind(RequiredViews.requireChildViewById(view, R.id.keyboard)),
                RequiredViews.requireChildViewById(view, R.id.loadingIndicator));
    }
}
