// Stand-in for the Kotlin stdlib's internal coroutine-start continuations that the shrinker merged
// into app/util/AppUtils.kt (createCoroutine) under this name. Only what that file calls.
package ya;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The first step of a suspend block with a receiver, for a completion with no context: resuming it
 * runs the block and hands its result on to the completion.
 */
public class b_2 implements Continuation<Object> {
    public final Object receiver;
    public final Continuation<Object> completion;
    public final Function2<Object, Continuation<Object>, Object> block;

    @SuppressWarnings("unchecked")
    public b_2(Object receiver, Continuation<?> completion, Function2<Object, ?, Object> block) {
        this.receiver = receiver;
        this.completion = (Continuation<Object>) completion;
        this.block = (Function2<Object, Continuation<Object>, Object>) block;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object value;
        try {
            ResultKt.throwOnFailure(result);
            value = block.invoke(receiver, completion);
        } catch (Throwable t) {
            value = ResultKt.createFailure(t);
        }
        if (value != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(value);
        }
    }
}
