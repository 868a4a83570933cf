// Stand-in for kotlinx-coroutines internals that the shrinker merged into app/util/AppUtils.kt under
// this name; the served kotlinx-coroutines keeps them internal. Only what that file calls.
package rb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** The platform's coroutine exception handlers, found through ServiceLoader. */
public final class f_2 {
    public static final Collection<Object> a = load();

    private f_2() {
    }

    private static Collection<Object> load() {
        ArrayList<Object> handlers = new ArrayList<>();
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            handlers.add(handler);
        }
        return handlers;
    }
}
