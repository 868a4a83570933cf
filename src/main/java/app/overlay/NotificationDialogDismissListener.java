package app.overlay;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import app.dialog.ConfirmDialog;
import app.util.AppUtils;
import com.qualedex.facecam.screen.recorder.MainActivity;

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
    b7.h_2.k(activity, "$activity");
    ConfirmDialog holder = this.holder;
    b7.h_2.k(holder, "this$0");
    // A checked box means "don't show again", so the preference stores its inverse.
    boolean show = !checkBox.isChecked();
    // The callback always gets FALSE on dismissal, whatever the checkbox state.
    AppUtils.getPreferences(activity).edit().putBoolean("SHOW_NOTIFICATION_DIALOG", show).apply();
    ((kotlin.jvm.functions.Function1) holder.callback).invoke(Boolean.FALSE);
  }
}
