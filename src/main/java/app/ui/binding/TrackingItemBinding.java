/*
 * Groups the views of a tracking list item under a root frame layout. These are an action button,
 * an image, a content layout, two text views, a progress bar, an inner frame container and the
 * binding of an included layout. The constructor copies its arguments into final fields, leaving
 * out the card view, the guideline and the donut progress. getView returns the root frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.github.lzyzsd.circleprogress.DonutProgress;

import content.ContentLayout;

import nu.veldezo.event_core.components.EventActionButton;

import ui.BindingRoot;

public final class TrackingItemBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final EventActionButton actionButton;
    public final ImageView image;
    public final ContentLayout content;
    public final TextView primaryText;
    /**
     * A nested binding object rather than a view, so the included layout's own views are reached
     * through it.
     */
    public final IncludedLayoutBinding includedLayout;
    public final ProgressBar progressBar;
    public final FrameLayout container;
    public final TextView secondaryText;

    /**
     * Takes twelve positional parameters. Swapping two of the same type, such as rootView and
     * container or primaryText and secondaryText, still compiles but binds the wrong views.
     */
    public TrackingItemBinding(FrameLayout rootView, EventActionButton actionButton, ImageView image, CardView cardView, ContentLayout content, TextView primaryText, IncludedLayoutBinding includedLayout, Guideline guideline, ProgressBar progressBar, FrameLayout container, TextView secondaryText, DonutProgress progress) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.content = content;
        this.primaryText = primaryText;
        this.includedLayout = includedLayout;
        this.progressBar = progressBar;
        this.container = container;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
