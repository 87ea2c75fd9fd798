package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The profile image step: the image or initials and the two buttons.
 */
public final class FragmentProfileSetupImageBinding implements ViewBinding, BindingRoot {
    private final ScrollView rootView;
    public final TextView title;
    public final TextView description;
    public final ImageView image;
    public final TextView initials;
    public final EventButton addConfirmButton;
    public final MaterialButton skipChangeButton;
    public final ProgressBar loader;

    public FragmentProfileSetupImageBinding(ScrollView rootView, TextView title, TextView description, ImageView image, TextView initials, EventButton addConfirmButton, MaterialButton skipChangeButton, ProgressBar loader) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.image = image;
        this.initials = initials;
        this.addConfirmButton = addConfirmButton;
        this.skipChangeButton = skipChangeButton;
        this.loader = loader;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static FragmentProfileSetupImageBinding bind(View view) {
        return new FragmentProfileSetupImageBinding(
                (ScrollView) view,
                RequiredViews.requireChildViewById(view, R.id.title),
                RequiredViews.requireChildViewById(view, R.id.description),
                RequiredViews.requireChildViewById(view, R.id.image),
                RequiredViews.requireChildViewById(view, R.id.initials),
                RequiredViews.requireChildViewById(view, R.id.addConfirmButton),
                RequiredViews.requireChildViewById(view, R.id.skipChangeButton),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}
