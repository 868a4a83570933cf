// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package nb;

import kotlin.coroutines.CoroutineContext;

/** A coroutine exception handler: d(context, exception) handles it. */
public interface b_2 {
    void d(CoroutineContext context, Throwable exception);
}
