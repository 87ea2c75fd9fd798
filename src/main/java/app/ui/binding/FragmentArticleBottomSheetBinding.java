/*
 * View binding for an article bottom sheet: a NestedScrollView root with a frame container, a
 * fragment container for content, and a progress loader. The constructor only stores the given
 * views, and getRoot and getView expose the same root for both interfaces.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ui.BindingRoot;

public final class FragmentArticleBottomSheetBinding implements ViewBinding, BindingRoot {
    private final NestedScrollView rootView;
    public final FrameLayout container;
    public final FragmentContainerView content;
    public final ProgressBar loader;

    public FragmentArticleBottomSheetBinding(NestedScrollView rootView, FrameLayout container, FragmentContainerView content, ProgressBar loader) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.loader = loader;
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
