package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ui.BindingRoot;

public final class FragmentAboutBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final CardView appIconCard;
    public final TextView build;
    public final ConstraintLayout container;
    public final TextView copyright;
    public final TextView version;

    /**
     * Arguments are stored as given with no null checks, so a missing view only surfaces when it
     * is used.
     */
    public FragmentAboutBottomSheetBinding(NestedScrollView rootView, CardView appIconCard, TextView build, ConstraintLayout container, TextView copyright, TextView version) {
        this.rootView = rootView;
        this.appIconCard = appIconCard;
        this.build = build;
        this.container = container;
        this.copyright = copyright;
        this.version = version;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
