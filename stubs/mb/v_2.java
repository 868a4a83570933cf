// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

import kotlin.coroutines.CoroutineContext;

/** The Job key: b. */
public final class v_2 {
    public static final CoroutineContext.Key<kotlinx.coroutines.Job> b = kotlinx.coroutines.Job.Key;

    private v_2() {
    }
}
