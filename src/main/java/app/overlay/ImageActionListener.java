/*
 * Handles the image viewer's taps, with kind choosing the branch: toggle the system bars and
 * action row, confirm and delete the image, share it, or open it in the editor. Each click reads
 * the image path from the activity at that moment. The delete branch ends the viewer itself with a
 * result, while the edit branch hands the path to the editor and waits for its answer.
 */
package app.overlay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;

import com.qualedex.facecam.screen.recorder.R;
import com.qualedex.facecam.screen.recorder.ViewImageActivity;

import app.storage.FileUtils;
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import kotlin.Unit;

/**
 * The image viewer's actions, one per kind: 0 a tap on the image shows or hides the bars, 1 asks
 * before deleting the image, 2 shares it, 3 opens it in the editor (whose result closes the viewer).
 */
public final class ImageActionListener implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult so the editor's answer can be matched to this
     * request.
     */
    public static final int REQUEST_EDIT = 72;

    public final ViewImageActivity activity;
    /**
     * Values 0, 1 and 2 pick their own branch; any other value falls to the default branch and
     * opens the editor.
     */
    public final int kind;

    public ImageActionListener(ViewImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The path is read when the click happens, not at construction, and the delete lambda
        // captures this value.
        final String path = activity.getPath();
        switch (kind) {
            case 0: {
                // The action row's visibility stands for whether the bars are shown. For example,
                // if llAction is VISIBLE, shown is true, so the fullscreen flags are set and the
                // bars are hidden.
                boolean shown = activity.getBinding().llAction.getVisibility() == View.VISIBLE;
                // 1792 lays the content out behind the bars; hiding adds fullscreen and no navigation.
                activity.getWindow().getDecorView().setSystemUiVisibility(shown
                        ? 1792 | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                        : 1792);
                // Passes !shown so the action bar and action row end in the same state as the
                // flags just set.
                SystemUiVisibilityListener.showBars(activity, !shown);
                return;
            }
            case 1: {
                String message = String.format(activity.getString(R.string.confirm_to_delete), "this screenshot");
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The delete runs off the main thread; the lambda returns
                            // Unit.INSTANCE to satisfy the Kotlin function type.
                            FileUtils.runOffMainThread(() -> {
                                // On API 29 or later a content: URI is deleted through the content
                                // resolver; plain paths, or any path on earlier APIs, go through
                                // FileUtils with the file's info.
                                if (FileUtils.isApi29OrLater() && path.startsWith("content:")) {
                                    activity.getContentResolver().delete(Uri.parse(path), null, null);
                                } else {
                                    FileUtils.deleteFileInBackground(activity, FileUtils.getFileInfo(activity, path));
                                }
                                return Unit.INSTANCE;
                            });
                            // RESULT_OK (-1) is set and the viewer finishes right after the delete
                            // is scheduled, without waiting for the delete to complete.
                            activity.setResult(-1, new Intent());
                            activity.finish();
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                return;
            }
            case 2: {
                ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
                builder.setStream(FileUtils.getShareUri(activity, path));
                builder.setType("image/*");
                builder.setChooserTitle("Share…");
                builder.startChooser();
                return;
            }
            default: {
                Intent intent = new Intent(activity, EditImageActivity.class);
                intent.putExtra("path", path);
                // The editor receives the path in the "path" extra.
                activity.startActivityForResult(intent, REQUEST_EDIT);
            }
        }
    }
}
