/*
 * View binding for a featured article card, holding its ConstraintLayout root and the button, text
 * and image views inside it. The constructor sets each field once. getRoot and getView return the
 * same root, so the object serves both as a ViewBinding and as a BindingRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

import ui.BindingRoot;

public final class ArticleFeaturedBinding implements ViewBinding, BindingRoot {
    private final ConstraintLayout rootView;
    public final EventButton actionButton;
    public final TextView articleText;
    public final TextView featuredTag;
    public final ImageView image;
    public final EventButton shareButton;
    public final TextView subtitle;
    public final TextView time;
    public final TextView title;

    /**
     * No lookup happens here: callers pass views that were already found, in this order, and
     * nothing is checked for null.
     */
    public ArticleFeaturedBinding(ConstraintLayout rootView, EventButton actionButton, TextView articleText, TextView featuredTag, ImageView image, EventButton shareButton, TextView subtitle, TextView time, TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.articleText = articleText;
        this.featuredTag = featuredTag;
        this.image = image;
        this.shareButton = shareButton;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
