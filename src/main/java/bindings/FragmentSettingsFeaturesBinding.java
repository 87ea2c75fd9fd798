package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The list of features that can be switched off.
 */
public final class FragmentSettingsFeaturesBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final ImageButton back;
    public final RecyclerView recycler;

    public FragmentSettingsFeaturesBinding(LinearLayout rootView, ImageButton back, RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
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
    public static FragmentSettingsFeaturesBinding bind(View view) {
        return new FragmentSettingsFeaturesBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.back),
                RequiredViews.requireChildViewById(view, R.id.recycler));
    }
}
