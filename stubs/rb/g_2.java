// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package rb;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * DispatchedContinuation: resumes n through dispatcher m; p is its thread-context element count,
 * and the reusable-continuation slot is reached through q.
 */
public final class g_2 implements Continuation<Object> {
    public static final AtomicReferenceFieldUpdater<g_2, Object> q =
            AtomicReferenceFieldUpdater.newUpdater(g_2.class, Object.class, "reusable");

    public final mb.u_2 m;
    public final Continuation<Object> n;
    public Object p;
    volatile Object reusable;

    public g_2(mb.u_2 dispatcher, Continuation<Object> continuation) {
        this.m = dispatcher;
        this.n = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return n.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        m.dispatch(getContext(), () -> n.resumeWith(result));
    }
}
