package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * An image with a title, description and an optional top title over it.
 */
public final class FragmentImageOverlayBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final ImageView image;
    public final TextView topTitle;
    public final TextView title;
    public final TextView description;

    public FragmentImageOverlayBinding(FrameLayout rootView, ImageView image, TextView topTitle, TextView title, TextView description) {
        this.rootView = rootView;
        this.image = image;
        this.topTitle = topTitle;
        this.title = title;
        this.description = description;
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
    public static FragmentImageOverlayBinding bind(View view) {
        return new FragmentImageOverlayBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.image),
                RequiredViews.requireChildViewById(view, R.id.topTitle),
                RequiredViews.requireChildViewById(view, R.id.title),
                RequiredViews.requireChildViewById(view, R.id.description));
    }
}
