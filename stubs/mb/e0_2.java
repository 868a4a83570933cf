// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** ScopeCoroutine: a frame where the search for an undispatched coroutine stops. */
public abstract class e0_2 implements za.d_2 {
}
