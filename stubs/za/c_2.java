// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package za;

import kotlin.coroutines.Continuation;

/** ContinuationImpl: c caches the intercepted continuation. */
public abstract class c_2 implements Continuation<Object> {
    public Continuation<Object> c;
}
