/*
 * Turns a boolean permission outcome into the next step on the main screen, with the action code
 * chosen at construction selecting the step. invoke() unboxes the argument and passes it to
 * onResult. Steps chain by building further instances of this class. Action 3 on success requests
 * permission 4 with an action 2 callback. Action 1 on refusal can create a ConfirmDialog that is
 * given an action 0 callback. Action 4 and higher complete the overlay request started by
 * MainClickListener.
 */
package app.overlay;

import android.content.Intent;
import android.provider.Settings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualedex.facecam.screen.recorder.databinding.MainBinding;
import app.dialog.ConfirmDialog;
import app.storage.FileUtils;
import app.util.AppUtils;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final MainActivity activity;

    public MainResultCallback(MainActivity mainActivity, int action) {
        super(1);
        this.action = action;
        this.activity = mainActivity;
    }

    public final void onResult(boolean granted) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                // App notification settings open only when the result is granted and the device
                // runs API 26 or later; request code 14 marks the return.
                if (granted && FileUtils.isApi26OrLater()) {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                    mainActivity.startActivityForResult(intent, 14);
                }
                return;
            case 1:
                if (granted) {
                    Intent intent2 = new Intent(mainActivity, (Class<?>) FaceService.class);
                    // The service receives ACT_SHOW_NOTIFICATION as its intent action.
                    intent2.setAction("ACT_SHOW_NOTIFICATION");
                    mainActivity.startService(intent2);
                } else if (FileUtils.isApi33OrLater() && !FileUtils.isPermissionGranted(5, mainActivity)) {
                    StringBuilder sb = new StringBuilder("canDrawOverlay = ");
                    sb.append(Settings.canDrawOverlays(mainActivity));
                    FileUtils.logInfo(sb.toString());
                    // The dialog gets the current overlay state and an action 0 callback, which
                    // opens notification settings if it later receives true.
                    new ConfirmDialog(mainActivity, Settings.canDrawOverlays(mainActivity), new MainResultCallback(mainActivity, 0));
                }
                return;
            case 2:
                if (granted) {
                    // Success builds the tabs; refusal in both action 2 and action 3 shows the
                    // permission snackbar instead.
                    mainActivity.setupTabs();
                } else {
                    MainActivity.showPermissionSnackbar(mainActivity);
                }
                return;
            case 3:
                if (granted) {
                    MainResultCallback mainResultCallback = new MainResultCallback(mainActivity, 2);
                    mainActivity.requestPermission(4, mainResultCallback);
                } else {
                    MainActivity.showPermissionSnackbar(mainActivity);
                }
                return;
            default:
                // requestOverlayPermission is called for both outcomes, before the result is
                // checked.
                mainActivity.requestOverlayPermission();
                if (granted) {
                    MainBinding mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = mainBinding.layoutOverlay;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutOverlay");
                    FileUtils.hideView(constraintLayout);
                    mainActivity.startFaceService();
                    mainActivity.checkStoragePermission();
                } else {
                    // A refusal resets COUNTDOWN to the string "0" instead of starting the face
                    // service.
                    AppUtils.getPreferences(mainActivity).edit().putString("COUNTDOWN", "0").apply();
                }
                return;
        }
    }

    @Override // db.l_2
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // A null argument throws during unboxing, and a non-Boolean argument throws
                // ClassCastException.
                onResult((Boolean) obj);
                return unit;
            case 1:
                onResult((Boolean) obj);
                return unit;
            case 2:
                onResult((Boolean) obj);
                return unit;
            case 3:
                onResult((Boolean) obj);
                return unit;
            default:
                onResult((Boolean) obj);
                return unit;
        }
    }
}
