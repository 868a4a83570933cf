// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package rb;

import kotlin.coroutines.CoroutineContext;

/**
 * Thread-context helpers: h(context, count) updates the thread context and returns the old value
 * (f when there is none), d(context, old) restores it; the field d marks a claimed reusable slot.
 */
public final class a_2 {
    public static final Object f = new Object();
    public static final Object d = new Object();

    private a_2() {
    }

    public static Object h(CoroutineContext context, Object countOrElement) {
        return f;
    }

    public static void d(CoroutineContext context, Object oldState) {
    }
}
