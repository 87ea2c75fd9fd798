package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import ui.BindingRoot;

import viewutil.RequiredViews;

/**
 * The program sheet: a loader, then the list.
 */
public final class FragmentProgramBottomSheetBinding implements ViewBinding, BindingRoot {
    private final FrameLayout rootView;
    public final ProgressBar loader;
    public final RecyclerView content;

    public FragmentProgramBottomSheetBinding(FrameLayout rootView, ProgressBar loader, RecyclerView content) {
        this.rootView = rootView;
        this.loader = loader;
        this.content = content;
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
    public static FragmentProgramBottomSheetBinding bind(View view) {
        return new FragmentProgramBottomSheetBinding(
                (FrameLayout) view,
                RequiredViews.requireChildViewById(view, R.id.loader),
                RequiredViews.requireChildViewById(view, R.id.content));
    }
}
