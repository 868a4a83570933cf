// Stand-in for kotlinx-coroutines flow internals that the shrinker merged into app/util/AppUtils.kt
// under this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package qb;

/** The marker a flow operator holds while it has no value yet: a. */
public final class e_2 {
    public static final Object a = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;

    private e_2() {
    }
}
