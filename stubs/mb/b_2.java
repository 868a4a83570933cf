// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** The state marker of an active cancellable continuation: a. */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }
}
