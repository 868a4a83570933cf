/*
 * Dialog cancel handler that reports a negative outcome, with kind choosing how the holder is
 * read. Kind 0 treats it as a CheckPermissionActivity, finishes it and passes false to
 * PermissionRequest.callback when that static callback is set; any other kind treats it as a
 * ConsentCallback and passes false to it.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;

import ads.ConsentCallback;
import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
  public final Object holder;
  public final int kind;

  public CancelListener(Object holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    Object holder = this.holder;
    switch (kind) {
      case 0:
        // A holder of the wrong type for its kind throws ClassCastException at the cast.
        CheckPermissionActivity activity = (CheckPermissionActivity) holder;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        Function1 callback = com.bumptech.glide.PermissionRequest.callback;
        if (callback != null) {
          callback.invoke(Boolean.FALSE);
        }
        break;
      default:
        ConsentCallback consentCallback = (ConsentCallback) holder;
        Intrinsics.checkNotNullParameter(consentCallback, "$callback");
        consentCallback.onResult(Boolean.FALSE);
        break;
    }
  }
}
