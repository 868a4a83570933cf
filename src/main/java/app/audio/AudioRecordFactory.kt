package app.audio

import android.media.AudioRecord

/** Makes the AudioRecord builder for internal-audio capture. */
object AudioRecordFactory {
    @JvmStatic
    fun create(): AudioRecord.Builder = AudioRecord.Builder()
}
