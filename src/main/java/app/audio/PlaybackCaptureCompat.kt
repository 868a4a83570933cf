/*
 * Each helper wraps one call on the platform's AudioPlaybackCaptureConfiguration.Builder, so a
 * capture configuration can be built step by step. createBuilder ties a builder to a granted
 * MediaProjection, each add call widens the set of captured audio usages, and excludeUsage narrows
 * the capture by uid. Each helper returns the builder it was handed, so the calls chain.
 */
package app.audio

import android.media.AudioAttributes
import android.media.AudioPlaybackCaptureConfiguration
import android.media.projection.MediaProjection
import android.os.Process
import androidx.annotation.RequiresApi

/**
 * Builds the configuration for capturing other apps' audio (API 29+): the usages that are
 * captured, and below API 31 the app's own playback left out.
 */
@RequiresApi(29)
object PlaybackCaptureCompat {
    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun createBuilder(projection: MediaProjection): AudioPlaybackCaptureConfiguration.Builder =
        AudioPlaybackCaptureConfiguration.Builder(projection)

    /**
     * Matching here is by the calling process's uid, not by an audio usage, so this app's own
     * playback is kept out of the capture.
     */
    @JvmStatic
    fun excludeUsage(builder: AudioPlaybackCaptureConfiguration.Builder): AudioPlaybackCaptureConfiguration.Builder =
        builder.excludeUid(Process.myUid())

    @JvmStatic
    fun addAlarmUsage(builder: AudioPlaybackCaptureConfiguration.Builder): AudioPlaybackCaptureConfiguration.Builder =
        builder.addMatchingUsage(AudioAttributes.USAGE_ALARM)

    @JvmStatic
    fun addGameUsage(builder: AudioPlaybackCaptureConfiguration.Builder): AudioPlaybackCaptureConfiguration.Builder =
        builder.addMatchingUsage(AudioAttributes.USAGE_GAME)

    @JvmStatic
    fun addMediaUsage(builder: AudioPlaybackCaptureConfiguration.Builder): AudioPlaybackCaptureConfiguration.Builder =
        builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
}
