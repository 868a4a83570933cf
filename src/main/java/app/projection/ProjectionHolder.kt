package app.projection

import android.content.Intent

/**
 * The screen-capture consent that CheckPermissionActivity received: an Intent holding the result
 * data (RECORDER_INTENT_DATA) and the result code (RECORDER_INTENT_RESULT), kept for FaceService
 * until it is used or dropped.
 */
object ProjectionHolder {
    @JvmField
    var intent: Intent? = null
}
