// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * CancellableContinuationImpl in resume mode m over delegate: p reaches its state, o its decision
 * word; p() detaches it from its parent.
 */
public final class g_2 implements Continuation<Object> {
    public static final AtomicReferenceFieldUpdater<g_2, Object> p =
            AtomicReferenceFieldUpdater.newUpdater(g_2.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater<g_2> o =
            AtomicIntegerFieldUpdater.newUpdater(g_2.class, "decision");

    public final int m;
    public final Continuation<Object> delegate;
    volatile Object state = b_2.a;
    volatile int decision;

    public g_2(int resumeMode, Continuation<Object> delegate) {
        this.m = resumeMode;
        this.delegate = delegate;
    }

    public void p() {
        state = null;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
