package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The countries, grouped by first letter; a group opens to list its countries.
 */
public final class FragmentCountryListBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final RecyclerView countryList;

    public FragmentCountryListBinding(LinearLayout rootView, RecyclerView countryList) {
        this.rootView = rootView;
        this.countryList = countryList;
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
    public static FragmentCountryListBinding bind(View view) {
        return new FragmentCountryListBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.countryList));
    }
}

