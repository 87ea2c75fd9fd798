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

public final class s_2 {
    private s_2() {
    }

    public static CoroutineJob t(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                 Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                 int mask, Object marker) {
        return new CoroutineJob(BuildersKt.launch(scope,
                context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start,
                block));
    }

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
