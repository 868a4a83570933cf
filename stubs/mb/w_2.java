// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** CoroutineExceptionHandler, as the platform handler list holds it. */
public interface w_2 extends kotlinx.coroutines.CoroutineExceptionHandler {
}
