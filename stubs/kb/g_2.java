// Stand-in for the kotlinx-coroutines fold lambda that the shrinker merged into app/util/AppUtils.kt
// under this name (mergeContexts): it joins a parent context with the added one, element by element.
package kb;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Kind 1: a copyable element of the parent merges with the added context's element under the same
 * key (which leaves leftover), or is copied for a new coroutine; other elements are kept.
 */
public final class g_2 implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public final int kind;
    public final Ref.ObjectRef<Object> leftover;
    public final boolean newCoroutine;

    public g_2(int kind, Ref.ObjectRef<Object> leftover, boolean newCoroutine) {
        this.kind = kind;
        this.leftover = leftover;
        this.newCoroutine = newCoroutine;
    }

    @Override
    public CoroutineContext invoke(CoroutineContext result, CoroutineContext.Element element) {
        if (!(element instanceof CopyableThreadContextElement)) {
            return result.plus(element);
        }
        CopyableThreadContextElement<?> copyable = (CopyableThreadContextElement<?>) element;
        CoroutineContext added = (CoroutineContext) leftover.element;
        CoroutineContext.Element other = added.get(element.getKey());
        if (other == null) {
            return result.plus(newCoroutine ? copyable.copyForChild() : copyable);
        }
        leftover.element = added.minusKey(element.getKey());
        return result.plus(copyable.mergeForChild(other));
    }
}
