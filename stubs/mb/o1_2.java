// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

import kotlin.coroutines.CoroutineContext;

/** UndispatchedCoroutine: U saves the thread context to restore, T() clears it (true if it was set). */
public abstract class o1_2 implements za.d_2 {
    private CoroutineContext savedContext;

    public void U(CoroutineContext context, Object oldValue) {
        savedContext = context;
    }

    public boolean T() {
        boolean wasSet = savedContext != null;
        savedContext = null;
        return !wasSet;
    }
}
