// Stand-in for kotlinx-coroutines flow internals that the shrinker merged into app/util/AppUtils.kt
// under this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

/** Keeps the first value in result and stops the flow. */
public final class k_2 implements FlowCollector<Object> {
    public final Ref.ObjectRef<Object> result;

    public k_2(Ref.ObjectRef<Object> result) {
        this.result = result;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        result.element = value;
        throw new AbortFlowException(this);
    }
}
