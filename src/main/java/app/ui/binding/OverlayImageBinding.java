/*
 * Holds the views of a frame layout that contains a background image and a second image, found by
 * id inside an inflated view. The two static factories do the same lookups and differ only in the
 * type they pass to the constructor: bind passes 0 and bindRecycled passes 1. If either child is
 * missing, the lookup throws a NullPointerException naming that resource id, and background is
 * checked first. The second image must be present for binding to succeed, but only the root and
 * the background are kept. getView and getRoot return the same root frame for every type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

public final class OverlayImageBinding implements BindingRoot {
    // Layout variant this binding was created for
    public final int type;
    public final ImageView background;
    public final FrameLayout rootView;

    /**
     * imageView2 is required by the factories but is not stored in any field.
     */
    public OverlayImageBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, int type) {
        this.type = type;
        if (type != 1) {
            this.rootView = frameLayout;
            this.background = imageView;
            return;
        }
        this.rootView = frameLayout;
        this.background = imageView;
    }

    public static OverlayImageBinding bind(View view) {
        // The lookups run in order, background and then image. The view must itself be a
        // FrameLayout, or the cast throws ClassCastException once both lookups have succeeded.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.background);
        if (imageView != null) {
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.image);
            if (imageView2 != null) {
                return new OverlayImageBinding((FrameLayout) view, imageView, imageView2, 0);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.background)));
    }

    /**
     * Same lookups and failures as bind. The only difference is the type value of 1.
     */
    public static OverlayImageBinding bindRecycled(View view) {
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.background);
        if (imageView != null) {
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.image);
            if (imageView2 != null) {
                return new OverlayImageBinding((FrameLayout) view, imageView, imageView2, 1);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.background)));
    }

    @Override
    public View getView() {
        // Delegates to getRoot, so both accessors always return the same FrameLayout.
        switch (this.type) {
            case 0:
                return getRoot();
            default:
                return getRoot();
        }
    }

    public FrameLayout getRoot() {
        switch (this.type) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
