package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates asynchronous [Handler]s.
 *
 * From API Level 28 the factory method `Handler.createAsync(looper: Looper)` is used.
 *
 * Below that the hidden constructor
 *
 * `Handler(looper: Looper, callback: Handler.Callback?, async: Boolean)`
 *
 * is called with `async = true`.
 */
object HandlerFactory {

    /**
     * Volatile so a value written on one thread is seen by the others without locking.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching keeps a failing reflective call from breaking initialization of this object;
     * mainLooper is then null.
     */
    private val mainLooper: HandlerContext? =
        runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

    /**
     * Creates an asynchronous [Handler] for [looper], or a plain one when the hidden constructor is missing.
     */
    @JvmStatic
    fun createHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= 28) {
        // A Handler from createAsync posts asynchronous messages, which synchronization barriers
        // do not hold back.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            // Only NoSuchMethodException falls back to a plain Handler; any other reflection error
            // propagates to the caller.
            val handlerConstructor = Handler::class.java.getDeclaredConstructor(Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType)
            handlerConstructor.newInstance(looper, null, true)
        } catch (ex: NoSuchMethodException) {
            // No async constructor available
            Handler(looper)
        }
    }
}
