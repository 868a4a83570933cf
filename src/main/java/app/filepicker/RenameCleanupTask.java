package app.filepicker;

import android.app.Activity;

import app.storage.BooleanCallbackRunnable;
import app.storage.FileUtils;
import app.storage.MediaStoreDeleter;
import app.ui.listener.BaseActivity;

import lang.Intrinsics;

import functions.BooleanCallback;
import functions.Continuation;

import lambdas.LambdaBase;

import dialogs.DialogBinding;

import unit.CoroutineSingletons;

/**
 * Follow-up after a rename. Constructor argument order picks the kind: activity first gives kind
 * 1, binding first gives kind 0.
 */
public final class RenameCleanupTask extends LambdaBase implements Continuation {
    public final int kind;
    public final Activity activity;
    public final DialogBinding binding;
    public final String path;
    public final BooleanCallback callback;

    public RenameCleanupTask(BaseActivity baseActivity, DialogBinding dialogBinding, String str, BooleanCallback booleanCallback) {
        super(0);
        this.kind = 1;
        this.activity = baseActivity;
        this.binding = dialogBinding;
        this.path = str;
        this.callback = booleanCallback;
    }

    public RenameCleanupTask(DialogBinding dialogBinding, Activity activity, String str, BooleanCallback booleanCallback) {
        super(0);
        this.kind = 0;
        this.binding = dialogBinding;
        this.activity = activity;
        this.path = str;
        this.callback = booleanCallback;
    }

    public final void run() {
        int kind = this.kind;
        String path = this.path;
        DialogBinding additionalContext = this.binding;
        Activity activity = this.activity;
        BooleanCallback booleanCallback = this.callback;

        switch (kind) {
            case 0:
                        // getClass only forces a NullPointerException if the binding is null.
                        additionalContext.getClass();
                        // Kind 0 drops the old path from the media store unless it is a directory
                        // path, then posts the callback with 4.
                        if (!FileUtils.isDirectoryPath(path)) {
                            FileUtils.runOffMainThread(new MediaStoreDeleter(1, activity, path));
                        }
                        activity.runOnUiThread(new BooleanCallbackRunnable(4, booleanCallback));
                break;
            default:
                        // Kind 1 posts the callback first, then refreshes the new path with no
                        // completion callback.
                        activity.runOnUiThread(new BooleanCallbackRunnable(5, booleanCallback));

                        additionalContext.getClass();

                        DialogBinding.refreshMediaStore(activity, Intrinsics.listOf(new String[]{path}), null);
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Both kinds run synchronously; the result is always the singleton marker.
        CoroutineSingletons r0 = CoroutineSingletons.INSTANCE;
        switch (kind) {
            case 0:
                run();
                break;
            default:
                run();
                break;
        }
        return r0;
    }
}
