/*
 * Finishing work after a rename, chosen by kind. Kind 0 hands a path that isn't a directory path
 * to a MediaStoreDeleter off the main thread, then posts BooleanCallbackRunnable 4 with the
 * callback to the UI thread. Kind 1 posts BooleanCallbackRunnable 5 first and then asks
 * RenameParams.refreshMediaStore to refresh the path. invoke runs run for either kind.
 */
package app.filepicker;

import android.app.Activity;

import app.storage.BooleanCallbackRunnable;
import app.storage.FileUtils;
import app.storage.MediaStoreDeleter;
import app.ui.listener.BaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import rename.RenameParams;

import kotlin.Unit;

/**
 * Follow-up after a rename. Constructor argument order picks the kind: activity first gives kind
 * 1, params first gives kind 0.
 */
public final class RenameCleanupTask extends Lambda implements Function0 {
    public final int kind;
    public final Activity activity;
    public final RenameParams params;
    public final String path;
    /**
     * May be null: RenameTask passes null, while RenameDocumentTask passes its own callback.
     */
    public final Function1 callback;

    public RenameCleanupTask(BaseActivity activity, RenameParams params, String path, Function1 callback) {
        super(0);
        this.kind = 1;
        this.activity = activity;
        this.params = params;
        this.path = path;
        this.callback = callback;
    }

    public RenameCleanupTask(RenameParams params, Activity activity, String path, Function1 callback) {
        super(0);
        this.kind = 0;
        this.params = params;
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    public final void run() {
        int kind = this.kind;
        String path = this.path;
        RenameParams params = this.params;
        Activity activity = this.activity;
        Function1 callback = this.callback;

        switch (kind) {
            case 0:
                        // getClass only forces a NullPointerException if params is null.
                        params.getClass();
                        // Directory paths skip the MediaStoreDeleter and go straight to the
                        // callback post.
                        if (!FileUtils.isDirectoryPath(path)) {
                            FileUtils.runOffMainThread(new MediaStoreDeleter(1, activity, path));
                        }
                        activity.runOnUiThread(new BooleanCallbackRunnable(4, callback));
                break;
            default:
                        // Kind 1 posts its callback before the refresh is asked for, the reverse
                        // of kind 0's order.
                        activity.runOnUiThread(new BooleanCallbackRunnable(5, callback));

                        params.getClass();

                        // The refresh gets a one-element list holding the path and no completion
                        // callback.
                        RenameParams.refreshMediaStore(activity, CollectionsKt.listOf(new String[]{path}), null);
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches call the same run, which itself switches on kind.
        switch (kind) {
            case 0:
                run();
                break;
            default:
                run();
                break;
        }
        return unit;
    }
}
