/*
 * Keeps the root layout, a profile state button and a donut progress view from a profile state
 * layout. The constructor also accepts an image, a card and a text view, but it keeps none of
 * them. It stores the same three views whatever type it is given. getView and getRoot both return
 * the root layout for every type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;

import nu.veldezo.event_core.components.EventProfileStateButton;

import ui.BindingRoot;

public final class ProfileStateBinding implements BindingRoot {
    // Layout variant this binding was created for
    public final int type;
    public final ConstraintLayout rootView;
    public final EventProfileStateButton stateButton;
    public final DonutProgress progress;

    /**
     * Arguments must come in exactly this order. imageView, cardView and textView are accepted but
     * not assigned to any field.
     */
    public ProfileStateBinding(ConstraintLayout constraintLayout, EventProfileStateButton eventProfileStateButton, ImageView imageView, CardView cardView, TextView textView, DonutProgress donutProgress, int type) {
        this.type = type;
        if (type != 1) {
            this.rootView = constraintLayout;
            this.stateButton = eventProfileStateButton;
            this.progress = donutProgress;
            return;
        }
        this.rootView = constraintLayout;
        this.stateButton = eventProfileStateButton;
        this.progress = donutProgress;
    }

    @Override
    public View getView() {
        switch (this.type) {
            case 0:
                return getRoot();
            default:
                return getRoot();
        }
    }

    public ConstraintLayout getRoot() {
        switch (this.type) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
