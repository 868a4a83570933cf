/*
 * Click handler for the permission dialog; kind picks the outcome, and the button index passed in
 * is not consulted. Kind 0 dismisses, finishes the activity and reports false through the static
 * PermissionRequest.callback. Any other kind dismisses and reports true, except that with a wired
 * headset below API 29 it shows the headphone warning instead.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.storage.FileUtils;
import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

public final class PermissionDialogClickListener implements
    DialogInterface.OnClickListener {
  public final int which;
  public final AlertDialog dialog;
  public final CheckPermissionActivity activity;

  public PermissionDialogClickListener(AlertDialog alertDialog, CheckPermissionActivity activity, int kind) {
    this.which = kind;
    this.dialog = alertDialog;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int which = this.which;
    Dialog dialog = this.dialog;
    CheckPermissionActivity activity = this.activity;
    switch (which) {
      case 0:
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed before the activity finishes, in both branches.
        dialog.dismiss();
        activity.finish();
        Function1 callback = com.bumptech.glide.PermissionRequest.callback;
        if (callback != null) {
          callback.invoke(Boolean.FALSE);
          return;
        }
        return;
      default:
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();
        // The warning appears only when isApi29OrLater is false; CheckPermissionFinishCallback
        // kind 0 then takes over, and this path neither finishes nor reports.
        if (CheckPermissionActivity.hasWiredHeadset(activity) && !FileUtils.isApi29OrLater()) {
          activity.showHeadphoneWarning(new CheckPermissionFinishCallback(activity, 0));
          return;
        }
        activity.finish();
        // Reuses the local declared in case 0, which Java's switch scope allows; it is assigned
        // before use.
        callback = com.bumptech.glide.PermissionRequest.callback;
        if (callback != null) {
          callback.invoke(Boolean.TRUE);
          return;
        }
    }
  }
}
