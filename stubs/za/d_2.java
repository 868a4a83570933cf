// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package za;

/** CoroutineStackFrame: c() is the caller's frame, null at the top. */
public interface d_2 {
    d_2 c();
}
