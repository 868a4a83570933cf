/*
 * Handles a dialog cancel, such as a back press, by finishing the permission activity and then
 * running the stored callback. The field is typed as Function0, but the constructor only accepts a
 * CheckPermissionFinishCallback, which reports TRUE to the shared result callback.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

public final class CheckPermissionCancelListener implements DialogInterface.OnCancelListener {
    public final CheckPermissionActivity activity;
    public final Function0 callback;

    public CheckPermissionCancelListener(CheckPermissionActivity checkPermissionActivity, CheckPermissionFinishCallback checkPermissionFinishCallback) {
        this.activity = checkPermissionActivity;
        this.callback = checkPermissionFinishCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        CheckPermissionActivity checkPermissionActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkPermissionActivity, "this$0");
        Function0 finishCallback = this.callback;
        Intrinsics.checkNotNullParameter(finishCallback, "$callback");
        // finish() is requested before the callback runs, so the callback sees an activity that is
        // already finishing.
        checkPermissionActivity.finish();
        finishCallback.invoke();
    }
}
