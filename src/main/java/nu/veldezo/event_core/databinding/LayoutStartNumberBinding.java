package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.StartNumberCheckbox;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The start number field with its check mark and progress.
 */
public final class LayoutStartNumberBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextInputLayout startNumberForm;
    public final TextInputEditText startNumberInput;
    public final StartNumberCheckbox startNumberCheckbox;
    public final ContentLoadingProgressBar startNumberCheckLoader;
    public final ProgressBar connectProgress;

    public LayoutStartNumberBinding(LinearLayout rootView, TextInputLayout startNumberForm, TextInputEditText startNumberInput, StartNumberCheckbox startNumberCheckbox, ContentLoadingProgressBar startNumberCheckLoader, ProgressBar connectProgress) {
        this.rootView = rootView;
        this.startNumberForm = startNumberForm;
        this.startNumberInput = startNumberInput;
        this.startNumberCheckbox = startNumberCheckbox;
        this.startNumberCheckLoader = startNumberCheckLoader;
        this.connectProgress = connectProgress;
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
    public static LayoutStartNumberBinding bind(View view) {
        return new LayoutStartNumberBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.startNumberForm),
                RequiredViews.requireChildViewById(view, R.id.startNumberInput),
                RequiredViews.requireChildViewById(view, R.id.startNumberCheckbox),
                RequiredViews.requireChildViewById(view, R.id.startNumberCheckLoader),
                RequiredViews.requireChildViewById(view, R.id.connectProgress));
    }
}
