/*
 * Holds the root constraint layout, the icon and the two text views of a participant card. The two
 * constructors take the same views in different parameter orders, and Java overload resolution
 * tells them apart by where the ImageView sits. Each one records which order was used in type.
 * Either way the same fields hold the same views, and getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.BindingRoot;

public final class ParticipantCardBinding implements BindingRoot {
    // Layout variant this binding was created for
    public final int type;
    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Chosen when the ImageView is the second argument, before both TextViews.
     */
    public ParticipantCardBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.type = 1;
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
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

    /**
     * Chosen when a TextView comes second and the ImageView third.
     */
    public ParticipantCardBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.type = 0;
        this.rootView = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.subtitle = textView2;
    }
}
