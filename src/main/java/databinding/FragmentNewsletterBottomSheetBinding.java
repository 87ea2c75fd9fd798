package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The newsletter sign-up sheet.
 */
public final class FragmentNewsletterBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final LinearLayout container;
    public final TextView description;
    public final EventButton signUpButton;
    public final MaterialButton skipButton;
    public final ProgressBar loader;

    public FragmentNewsletterBottomSheetBinding(NestedScrollView rootView, LinearLayout container, TextView description, EventButton signUpButton, MaterialButton skipButton, ProgressBar loader) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.signUpButton = signUpButton;
        this.skipButton = skipButton;
        this.loader = loader;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentNewsletterBottomSheetBinding bind(View view) {
        return new FragmentNewsletterBottomSheetBinding(
                (NestedScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.container),
                RequiredViews.requireChildViewById(view, R.id.description),
                RequiredViews.requireChildViewById(view, R.id.signUpButton),
                RequiredViews.requireChildViewById(view, R.id.skipButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
