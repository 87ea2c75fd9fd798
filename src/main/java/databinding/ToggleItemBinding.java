package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * One settings row: a title and its switch.
 */
public final class ToggleItemBinding implements ViewBinding, BindingRoot {
    private final RelativeLayout rootView;
    public final SwitchMaterial toggle;
    public final TextView title;

    public ToggleItemBinding(RelativeLayout rootView, SwitchMaterial toggle, TextView title) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static ToggleItemBinding bind(View view) {
        return new ToggleItemBinding(
                (RelativeLayout) view,
                RequiredViews.requireChildViewById(view, R.id.toggle),
                RequiredViews.requireChildViewById(view, R.id.title));
    }
}
