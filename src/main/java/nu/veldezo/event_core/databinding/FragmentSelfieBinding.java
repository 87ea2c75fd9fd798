package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The selfie: overlay choice, the photo as rendered, the consent and the send button.
 */
public final class FragmentSelfieBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final TextView overlayName;
    public final Button nextOverlay;
    public final Button takePhoto;
    public final ImageView photo;
    public final CheckBox allowEventUse;
    public final Button sendButton;
    public final TextView status;
    public final ProgressBar loader;

    public FragmentSelfieBinding(LinearLayout rootView, TextView overlayName, Button nextOverlay, Button takePhoto, ImageView photo, CheckBox allowEventUse, Button sendButton, TextView status, ProgressBar loader) {
        this.rootView = rootView;
        this.overlayName = overlayName;
        this.nextOverlay = nextOverlay;
        this.takePhoto = takePhoto;
        this.photo = photo;
        this.allowEventUse = allowEventUse;
        this.sendButton = sendButton;
        this.status = status;
        this.loader = loader;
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
    public static FragmentSelfieBinding bind(View view) {
        return new FragmentSelfieBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.overlayName),
                RequiredViews.requireChildViewById(view, R.id.nextOverlay),
                RequiredViews.requireChildViewById(view, R.id.takePhoto),
                RequiredViews.requireChildViewById(view, R.id.photo),
                RequiredViews.requireChildViewById(view, R.id.allowEventUse),
                RequiredViews.requireChildViewById(view, R.id.sendButton),
                RequiredViews.requireChildViewById(view, R.id.status),
                RequiredViews.requireChildViewById(view, R.id.loader));
    }
}

