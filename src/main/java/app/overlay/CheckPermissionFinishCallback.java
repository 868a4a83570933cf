/*
 * Supplies a no-argument callback that ends the permission flow. invoke() forwards to
 * finishWithSuccess(), which finishes the activity and passes TRUE to the static callback held in
 * PermissionRequest. That static field is read when the callback fires, not when it is built, so
 * whatever is registered at that moment receives the result. PermissionResultCallback builds one
 * with code 2 as the action for its headphone warning.
 */
package app.overlay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.qualedex.facecam.screen.recorder.CheckPermissionActivity;

/**
 * Every action value does the same thing: finish the activity, then report TRUE to the shared
 * callback in com.bumptech.glide.PermissionRequest.callback if one is set.
 */
public final class CheckPermissionFinishCallback extends Lambda implements Function0 {
    public final int action;
    public final CheckPermissionActivity activity;

    public CheckPermissionFinishCallback(CheckPermissionActivity checkPermissionActivity, int action) {
        // super(0) declares arity zero, which matches the no-argument invoke() of Function0.
        super(0);
        this.action = action;
        this.activity = checkPermissionActivity;
    }

    /**
     * finish() is requested first and the result delivered second. A null static callback means
     * nothing is registered, and the result is then dropped without error.
     */
    public final void finishWithSuccess() {
        int action = this.action;
        CheckPermissionActivity checkPermissionActivity = this.activity;
        switch (action) {
            case 0:
                checkPermissionActivity.finish();
                Function1 resultCallback = com.bumptech.glide.PermissionRequest.callback;
                if (resultCallback != null) {
                    resultCallback.invoke(Boolean.TRUE);
                }
                return;
            case 1:
                checkPermissionActivity.finish();
                Function1 resultCallback2 = com.bumptech.glide.PermissionRequest.callback;
                if (resultCallback2 != null) {
                    resultCallback2.invoke(Boolean.TRUE);
                }
                return;
            case 2:
                checkPermissionActivity.finish();
                Function1 resultCallback3 = com.bumptech.glide.PermissionRequest.callback;
                if (resultCallback3 != null) {
                    resultCallback3.invoke(Boolean.TRUE);
                }
                return;
            default:
                checkPermissionActivity.finish();
                Function1 resultCallback4 = com.bumptech.glide.PermissionRequest.callback;
                if (resultCallback4 != null) {
                    resultCallback4.invoke(Boolean.TRUE);
                }
                return;
        }
    }

    /**
     * Returns Unit.INSTANCE, the Kotlin no-value result, once finishWithSuccess() has run.
     */
    @Override // db.a_2
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                finishWithSuccess();
                return unit;
            case 1:
                finishWithSuccess();
                return unit;
            case 2:
                finishWithSuccess();
                return unit;
            default:
                finishWithSuccess();
                return unit;
        }
    }
}
