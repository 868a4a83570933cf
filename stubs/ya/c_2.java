// Stand-in for the Kotlin stdlib's internal coroutine-start continuations that the shrinker merged
// into app/util/AppUtils.kt (createCoroutine) under this name. Only what that file calls.
package ya;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** The first step of a suspend block with a receiver, for a completion with a context. */
public final class c_2 extends b_2 {
    public final CoroutineContext context;

    public c_2(Continuation<?> completion, CoroutineContext context, Function2<Object, ?, Object> block, Object receiver) {
        super(receiver, completion, block);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
