/*
 * Adapts the platform TopicsManager to the TopicsClient suspend contract. getTopics turns the
 * library request into a platform request, suspends until the platform delivers a response, and
 * maps that response back into the library result type. The suspension is bridged by handing the
 * coroutine's continuation to an outcome receiver, so the caller resumes when the platform
 * callback fires.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResult
import androidx.privacysandbox.ads.adservices.topics.Topic as Topic2
import app.concurrent.SimpleExecutor
import app.outcome.CountdownTimer
import app.topicsapi.TopicsClient
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) : TopicsClient() {

    /**
     * Copies each platform topic's taxonomy version, model version and id into a library Topic in
     * the response's order; an empty topic list yields an empty result.
     */
    fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        val topics = ArrayList<Topic2>()
        for (topic in response.topics) {
            topics.add(Topic2(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return TopicsResult(topics)
    }

    /**
     * Only the SDK name is carried over; the method is open so subclasses can set further request
     * fields.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .build()

    /**
     * Suspends the caller until the receiver built from cont resumes it; each call creates a new
     * SimpleExecutor(8) to deliver the callback on.
     */
    suspend fun awaitTopicsResponse(request: GetTopicsRequest): GetTopicsResponse = suspendCancellableCoroutine { cont ->
        topicsManager.getTopics(
            request,
            SimpleExecutor(8),
            CountdownTimer.toOutcomeReceiver(cont),
        )
    }

    override suspend fun getTopics(topicsRequest: TopicsRequest): TopicsResult {
        val response = awaitTopicsResponse(buildRequest(topicsRequest))
        return toTopicsResult(response)
    }

}
