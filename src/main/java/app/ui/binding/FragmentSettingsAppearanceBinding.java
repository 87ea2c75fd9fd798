package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The appearance setting: a button that opens the choice, and the current value.
 */
public final class FragmentSettingsAppearanceBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final MaterialButton appearance;
    public final TextView appearanceValue;

    public FragmentSettingsAppearanceBinding(LinearLayout rootView, ImageButton back, MaterialButton appearance, TextView appearanceValue) {
        this.rootView = rootView;
        this.back = back;
        this.appearance = appearance;
        this.appearanceValue = appearanceValue;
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
    public static FragmentSettingsAppearanceBinding bind(View view) {
        return new FragmentSettingsAppearanceBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.appearance),
                RequiredViews.requireChildViewById(view, R.id.appearanceValue));
    }
}
