// Stand-in for kotlinx-coroutines flow internals that the shrinker merged into app/util/AppUtils.kt
// under this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

/** Passes each value on to the downstream collector and notes in fromDownstream what it throws. */
public final class h_2 implements FlowCollector<Object> {
    public final FlowCollector<Object> collector;
    public final Ref.ObjectRef<Object> fromDownstream;

    public h_2(FlowCollector<Object> collector, Ref.ObjectRef<Object> fromDownstream) {
        this.collector = collector;
        this.fromDownstream = fromDownstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        try {
            return collector.emit(value, continuation);
        } catch (Throwable t) {
            fromDownstream.element = t;
            throw t;
        }
    }
}
