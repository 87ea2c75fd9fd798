/*
 * Shows a view and runs a setup block on it when every listed feature flag is on, and otherwise
 * hides it; invert flips this test.
 */
package observers;

import android.view.View;

import config.FeatureFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nu.veldezo.event_core.global.Feature;

public final class FeatureVisibility {
    private FeatureVisibility() {
    }

    public static <V extends View> void showIfEnabled(V view, Feature[] features, boolean invert,
                                                      Function1<? super V, Unit> block) {
        // Starts true, so an empty feature array counts as enabled, and &= checks every flag.
        boolean enabled = true;
        for (Feature feature : features) {
            enabled &= FeatureFlags.INSTANCE.isEnabled(feature);
        }
        // Example: one flag off with invert true gives false != true, so the view is shown and
        // block runs; block never runs for a hidden view.
        if (enabled != invert) {
            view.setVisibility(View.VISIBLE);
            block.invoke(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
