package nu.veldezo.sportid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The Material password reset form.
 */
public final class FragmentMaterialForgotPasswordBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final TextView title;
    public final TextInputLayout email;
    public final TextInputEditText emailInput;
    public final MaterialButton resetButton;
    public final ProgressBar resetProgress;

    public FragmentMaterialForgotPasswordBinding(LinearLayout rootView, ImageButton back, TextView title, TextInputLayout email, TextInputEditText emailInput, MaterialButton resetButton, ProgressBar resetProgress) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.email = email;
        this.emailInput = emailInput;
        this.resetButton = resetButton;
        this.resetProgress = resetProgress;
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
    public static FragmentMaterialForgotPasswordBinding bind(View view) {
        return new FragmentMaterialForgotPasswordBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.title),
                RequiredViews.requireChildViewById(view, R.id.email),
                RequiredViews.requireChildViewById(view, R.id.emailInput),
                RequiredViews.requireChildViewById(view, R.id.resetButton),
                RequiredViews.requireChildViewById(view, R.id.resetProgress));
    }
}
