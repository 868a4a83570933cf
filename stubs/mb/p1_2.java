// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

import kotlin.coroutines.CoroutineContext;

/** The key of the undispatched-coroutine marker element. */
public final class p1_2 implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final p1_2 a = new p1_2();

    private p1_2() {
    }
}
