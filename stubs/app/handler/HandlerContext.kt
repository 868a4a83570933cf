// Stand-in for kotlinx-coroutines-android's HandlerContext, which that library keeps internal: a
// coroutine dispatcher that runs blocks on the given Handler's thread.
package app.handler

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class HandlerContext(private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
