package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The role step of the profile setup.
 */
public final class FragmentProfileSetupRoleBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView title;
    public final LayoutRoleTogglesBinding toggleContainer;
    public final EventButton nextButton;
    // the same button under the name the role observer uses
    public final EventButton button;

    public FragmentProfileSetupRoleBinding(LinearLayout rootView, TextView title, LayoutRoleTogglesBinding toggleContainer, EventButton nextButton) {
        this.rootView = rootView;
        this.title = title;
        this.toggleContainer = toggleContainer;
        this.nextButton = nextButton;
        this.button = nextButton;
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
    public static FragmentProfileSetupRoleBinding bind(View view) {
        return new FragmentProfileSetupRoleBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.title),
                LayoutRoleTogglesBinding.bind(RequiredViews.requireChildViewById(view, R.id.toggleContainer)),
                RequiredViews.requireChildViewById(view, R.id.nextButton));
    }
}
