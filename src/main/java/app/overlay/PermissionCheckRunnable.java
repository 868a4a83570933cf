/*
 * Next steps in CheckPermissionActivity's permission flow, chosen by kind. Kind 0 decides whether
 * a further permission request comes before checkAndStart; any other kind decides how the activity
 * closes, reporting true through PermissionRequest.callback or first showing a headphone or
 * busy-microphone warning. An actType of 1 skips both the extra request and the audio checks.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.util.AppUtils;
import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

public final class PermissionCheckRunnable implements Runnable {
  public final CheckPermissionActivity activity;
  public final int kind;

  public PermissionCheckRunnable(CheckPermissionActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int i = kind;
    CheckPermissionActivity activity = this.activity;
    switch (i) {
      case 0: {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // FACE_CAM defaults to true, so with no stored preference the request is made unless
        // actType is 1; PermissionResultCallback kind 1 receives its result.
        if (AppUtils.getPreferences(activity).getBoolean("FACE_CAM", true) && activity.actType != 1) {
          activity.requestPermission(3, new PermissionResultCallback(activity, 1));
          return;
        } else {
          activity.checkAndStart();
          return;
        }
      }
      default: {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The audio checks apply only when the stored audio source string equals "1".
        if (activity.actType != 1 && Intrinsics.areEqual(AppUtils.getAudioSource(activity), "1")) {
          // recordSoundOk false leads to the mic-busy warning, with no finish or callback on this
          // path.
          if (activity.recordSoundOk) {
            // With a wired headset, this path returns without finishing; what follows is left to
            // the warning's CheckPermissionFinishCallback (kind 1).
            if (CheckPermissionActivity.hasWiredHeadset(activity)) {
              activity.showHeadphoneWarning(new CheckPermissionFinishCallback(activity, 1));
              return;
            }
            activity.finish();
            Function1 callback = com.bumptech.glide.PermissionRequest.callback;
            if (callback != null) {
              callback.invoke(Boolean.TRUE);
              return;
            }
            return;
          }
          activity.showMicBusyWarning();
          return;
        } else {
          // Covers actType 1 and every other audio source: finish and report true.
          activity.finish();
          Function1 callback = com.bumptech.glide.PermissionRequest.callback;
          if (callback != null) {
            callback.invoke(Boolean.TRUE);
          }
        }
        return;
      }
    }
  }
}
