// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package za;

import kotlin.coroutines.Continuation;

/** BaseContinuationImpl of a suspend lambda: k(receiver, completion) makes its continuation. */
public abstract class a_2 implements Continuation<Object> {
    public abstract Continuation<Object> k(Object receiver, Continuation<?> completion);
}
