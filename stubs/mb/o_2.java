// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** A completed cancellable-continuation state; d is its cancel handler, if any. */
public final class o_2 {
    public final Object d;

    public o_2(Object cancelHandler) {
        this.d = cancelHandler;
    }
}
