// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Context folds: d tells whether a context holds a copyable thread-context element, c adds each
 * element, copying the copyable ones for a child.
 */
public final class r_2 {
    public static final Function2<Boolean, CoroutineContext.Element, Boolean> d =
            (found, element) -> found || element instanceof CopyableThreadContextElement;

    public static final Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> c =
            (result, element) -> result.plus(element instanceof CopyableThreadContextElement
                    ? ((CopyableThreadContextElement<?>) element).copyForChild() : element);

    private r_2() {
    }
}
