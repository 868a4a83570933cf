/*
 * Continues capture start-up after a permission result inside CheckPermissionActivity, with the
 * action code picking which permission the result belongs to. Action 0 handles the audio outcome
 * and falls back to no audio on refusal. It then either asks for screen-capture consent with
 * request code 68 or, when ProjectionHolder already holds an intent, checks microphone and headset
 * state before reporting TRUE. Action 1 handles the facecam outcome and always goes on to
 * checkAndStart. Other actions handle the final permission and choose between the recording and
 * the screenshot path by actType. Results go to the static PermissionRequest.callback, which may
 * be null, and are then dropped.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.media.projection.MediaProjectionManager;
import android.widget.Toast;

import app.projection.ProjectionHolder;
import app.storage.FileUtils;
import app.util.AppUtils;

import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;
import com.qualedex.facecam.screen.recorder.R;

public final class PermissionResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int action;
    public final CheckPermissionActivity activity;

    public PermissionResultCallback(CheckPermissionActivity checkPermissionActivity, int action) {
        super(1);
        this.action = action;
        this.activity = checkPermissionActivity;
    }

    public final void onResult(boolean granted) {
        int action = this.action;
        CheckPermissionActivity checkPermissionActivity = this.activity;
        switch (action) {
            case 0:
                if (!granted) {
                    // A refusal sets the audio source preference to "0" and shows a message, but
                    // the flow continues instead of stopping.
                    AppUtils.setAudioSource(checkPermissionActivity, "0");
                    String string = checkPermissionActivity.getString(R.string.audio_disabled);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    FileUtils.showToast(Toast.LENGTH_SHORT, checkPermissionActivity, string);
                }
                // recordSoundOk is recomputed after any change to the source, so the branches
                // below read the current value.
                checkPermissionActivity.recordSoundOk = checkPermissionActivity.canRecordWithSound();
                // With no projection intent held in ProjectionHolder, the system screen-capture
                // consent screen is launched, and its answer returns to the activity with request
                // code 68.
                if (ProjectionHolder.intent == null) {
                    MediaProjectionManager mediaProjectionManager = checkPermissionActivity.projectionManager;
                    // projectionManager must already be set; a null here throws.
                    Intrinsics.checkNotNull(mediaProjectionManager);
                    checkPermissionActivity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 68);
                } else if (Intrinsics.areEqual(AppUtils.getAudioSource(checkPermissionActivity), "1")) {
                    if (checkPermissionActivity.recordSoundOk) {
                        if (CheckPermissionActivity.hasWiredHeadset(checkPermissionActivity)) {
                            checkPermissionActivity.showHeadphoneWarning(new CheckPermissionFinishCallback(checkPermissionActivity, 2));
                        } else {
                            checkPermissionActivity.finish();
                            Function1 resultCallback = com.bumptech.glide.PermissionRequest.callback;
                            if (resultCallback != null) {
                                resultCallback.invoke(Boolean.TRUE);
                            }
                        }
                    } else {
                        checkPermissionActivity.showMicBusyWarning();
                    }
                } else {
                    // Any other audio source finishes and reports TRUE without the microphone or
                    // headset checks.
                    checkPermissionActivity.finish();
                    Function1 resultCallback2 = com.bumptech.glide.PermissionRequest.callback;
                    if (resultCallback2 != null) {
                        resultCallback2.invoke(Boolean.TRUE);
                    }
                }
                return;
            case 1:
                if (!granted) {
                    // FACE_CAM is written false only on refusal, and checkAndStart runs for either
                    // outcome.
                    Intrinsics.checkNotNullParameter(checkPermissionActivity, "<this>");
                    AppUtils.getPreferences(checkPermissionActivity).edit().putBoolean("FACE_CAM", false).apply();
                    FileUtils.showToast(Toast.LENGTH_SHORT, checkPermissionActivity, "Facecam disabled");
                }
                checkPermissionActivity.checkAndStart();
                return;
            default:
                if (granted) {
                    // actType 0 goes straight to proceedWithCapture. Any other actType, whose
                    // failure message is about screenshots, needs projection consent first.
                    if (checkPermissionActivity.actType == 0) {
                        checkPermissionActivity.proceedWithCapture();
                    } else if (ProjectionHolder.intent == null) {
                        MediaProjectionManager mediaProjectionManager2 = checkPermissionActivity.projectionManager;
                        Intrinsics.checkNotNull(mediaProjectionManager2);
                        checkPermissionActivity.startActivityForResult(mediaProjectionManager2.createScreenCaptureIntent(), 68);
                    } else {
                        // Here the callback receives TRUE before finish(), the reverse of the
                        // order used in action 0.
                        Function1 resultCallback3 = com.bumptech.glide.PermissionRequest.callback;
                        if (resultCallback3 != null) {
                            resultCallback3.invoke(Boolean.TRUE);
                        }
                        checkPermissionActivity.finish();
                    }
                } else {
                    if (checkPermissionActivity.actType == 0) {
                        String string2 = checkPermissionActivity.getString(R.string.cannot_start_recording);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        FileUtils.showToast(Toast.LENGTH_SHORT, checkPermissionActivity, string2);
                    } else {
                        FileUtils.showToastResId(checkPermissionActivity, R.string.cannot_take_screenshot, Toast.LENGTH_SHORT);
                    }
                    // Both refusal messages lead to the same ending: the activity finishes and the
                    // callback receives FALSE.
                    checkPermissionActivity.finish();
                    Function1 resultCallback4 = com.bumptech.glide.PermissionRequest.callback;
                    if (resultCallback4 != null) {
                        resultCallback4.invoke(Boolean.FALSE);
                    }
                }
                return;
        }
    }

    @Override // db.l_2
    public final Unit invoke(Boolean obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                onResult((Boolean) obj);
                return unit;
            case 1:
                onResult((Boolean) obj);
                return unit;
            default:
                onResult((Boolean) obj);
                return unit;
        }
    }
}
