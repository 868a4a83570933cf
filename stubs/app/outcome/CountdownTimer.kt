// Stand-in for AndroidX Core's Continuation.asOutcomeReceiver (androidx.core 1.10 and later; this
// build keeps androidx.core 1.6, whose resources aapt v1 links), under the name TopicsFetcher uses: it
// resumes the continuation with the platform callback's result or error.
package app.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CountdownTimer {
    @JvmStatic
    fun <R, E : Throwable> toOutcomeReceiver(cont: Continuation<R>): OutcomeReceiver<R, E> =
        object : OutcomeReceiver<R, E> {
            override fun onResult(result: R) = cont.resume(result)

            override fun onError(error: E) = cont.resumeWithException(error)
        }
}
