// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** A job's finishing state: c() tells whether it finishes by cancellation. */
public abstract class a1_2 {
    public abstract boolean c();
}
