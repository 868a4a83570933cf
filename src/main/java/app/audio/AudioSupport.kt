package app.audio

import android.content.Context
import android.os.Build

/** Whether this device can record internal audio: playback capture needs API 29 and screen capture. */
object AudioSupport {
    @JvmStatic
    fun query(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 29 && context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) != null

    @JvmStatic
    fun isAvailable(supported: Boolean): Boolean = supported
}
