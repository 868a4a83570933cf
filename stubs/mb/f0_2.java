// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** DispatchedTask: l() takes its state, e(state) the failure in it, g(state) the value. */
public abstract class f0_2 {
    public abstract Object l();

    public Throwable e(Object state) {
        return state instanceof Throwable ? (Throwable) state : null;
    }

    public Object g(Object state) {
        return state;
    }
}
