// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** JobSupport: B() is its state, v() the cause it is cancelled with. */
public abstract class c1_2 implements u0_2 {
    public abstract Object B();

    public abstract Throwable v();
}
