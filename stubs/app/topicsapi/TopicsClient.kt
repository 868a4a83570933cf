// Stand-in for the privacy-sandbox ads library's TopicsManager, whose constructor that library keeps
// internal, so that no class outside it can extend it: the suspending topics contract that
// app.topics.TopicsFetcher fills.
package app.topicsapi

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse

abstract class TopicsClient {
    abstract suspend fun getTopics(topicsRequest: GetTopicsRequest): GetTopicsResponse
}
