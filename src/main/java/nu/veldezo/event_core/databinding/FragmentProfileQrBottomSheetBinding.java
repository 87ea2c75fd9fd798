package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The profile QR sheet: avatar, name, privacy state, QR code and description.
 */
public final class FragmentProfileQrBottomSheetBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final ProgressBar loader;
    public final LinearLayout content;
    public final ImageView image;
    public final TextView initials;
    public final TextView name;
    public final ImageView privacyIcon;
    public final TextView privacyText;
    public final ImageView qrImage;
    public final TextView description;

    public FragmentProfileQrBottomSheetBinding(FrameLayout rootView, ProgressBar loader, LinearLayout content, ImageView image, TextView initials, TextView name, ImageView privacyIcon, TextView privacyText, ImageView qrImage, TextView description) {
        this.rootView = rootView;
        this.loader = loader;
        this.content = content;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.privacyIcon = privacyIcon;
        this.privacyText = privacyText;
        this.qrImage = qrImage;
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
    public static FragmentProfileQrBottomSheetBinding bind(View view) {
        return new FragmentProfileQrBottomSheetBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.loader),
                RequiredViews.requireChildViewById(view, R.id.content),
                RequiredViews.requireChildViewById(view, R.id.image),
                RequiredViews.requireChildViewById(view, R.id.initials),
                RequiredViews.requireChildViewById(view, R.id.name),
                RequiredViews.requireChildViewById(view, R.id.privacyIcon),
                RequiredViews.requireChildViewById(view, R.id.privacyText),
                RequiredViews.requireChildViewById(view, R.id.qrImage),
                RequiredViews.requireChildViewById(view, R.id.description));
    }
}
