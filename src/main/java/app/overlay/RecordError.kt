package app.overlay

import android.util.Log

/** Stop callbacks for a recording that failed to start; the error has been shown already. */
enum class RecordError : (Boolean) -> Unit {
    NO_SPACE_LEFT,
    GENERIC;

    override fun invoke(stopped: Boolean) {
        Log.i("FaceService", "recording not started: $name, recorder stopped = $stopped")
    }
}
