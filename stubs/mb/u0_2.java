// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package mb;

/** Job, as seen through the Job key. */
public interface u0_2 extends kotlinx.coroutines.Job {
}
