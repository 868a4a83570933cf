/*
 * Dismiss handler for the notification prompt: it saves whether the prompt should appear again,
 * then passes false to the ConfirmDialog's callback. It runs on every dismissal, however the
 * dialog was closed.
 */
package app.overlay;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import app.dialog.ConfirmDialog;
import app.util.AppUtils;
import com.qualedex.facecam.screen.recorder.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationDialogDismissListener implements
    DialogInterface.OnDismissListener {
  public final ConfirmDialog holder;
  public final Activity activity;
  public final CheckBox checkBox;

  public NotificationDialogDismissListener(MainActivity mainActivity, CheckBox checkBox,
      ConfirmDialog holder) {
    this.activity = mainActivity;
    this.checkBox = checkBox;
    this.holder = holder;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    ConfirmDialog holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    // Checked stores false and unchecked stores true under SHOW_NOTIFICATION_DIALOG; the callback
    // afterwards must be a one-argument function or the cast throws.
    boolean show = !checkBox.isChecked();
    AppUtils.getPreferences(activity).edit().putBoolean("SHOW_NOTIFICATION_DIALOG", show).apply();
    ((kotlin.jvm.functions.Function1) holder.callback).invoke(Boolean.FALSE);
  }
}
