package observers;

import android.view.View;

import config.FeatureFlags;
import coroutines.CoroutineJob;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import nu.veldezo.event_core.global.Feature;

/** Launch and feature helpers under their short name, for the Java observers. */
public final class s_2 {
    private s_2() {
    }

    /** Launches block in scope (null context and start take the defaults); mask is unused. */
    public static CoroutineJob t(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                 Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                 int mask, Object marker) {
        return new CoroutineJob(BuildersKt.launch(scope,
                context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start,
                block));
    }

    /** Shows view, and hands it to block, when every feature is enabled (when none is, if invert… */
    public static <V extends View> void c(V view, Feature[] features, boolean invert,
                                          Function1<? super V, Unit> block, int mask) {
        boolean enabled = true;
        for (Feature feature : features) {
            enabled &= FeatureFlags.INSTANCE.isEnabled(feature);
        }
        if (enabled != invert) {
            view.setVisibility(View.VISIBLE);
            block.invoke(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
