package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The PIN keypad: digits tagged "digit0" to "digit9", QR scan and backspace.
 */
public final class PinKeyboardBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final GridLayout grid;
    public final ImageButton buttonScanQr;
    public final ImageButton buttonBackspace;

    public PinKeyboardBinding(FrameLayout rootView, GridLayout grid, ImageButton buttonScanQr, ImageButton buttonBackspace) {
        this.rootView = rootView;
        this.grid = grid;
        this.buttonScanQr = buttonScanQr;
        this.buttonBackspace = buttonBackspace;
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
    public static PinKeyboardBinding bind(View view) {
        return new PinKeyboardBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.grid),
                RequiredViews.requireChildViewById(view, R.id.buttonScanQr),
                RequiredViews.requireChildViewById(view, R.id.buttonBackspace));
    }
}
