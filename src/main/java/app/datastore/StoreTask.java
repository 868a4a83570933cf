/*
 * Runs one of several small jobs chosen by kind, with owner and payload cast to whatever that job
 * needs. invoke with kind 0 builds the preferences file path for a DataStoreDelegate; every other
 * kind calls run and returns COROUTINE_SUSPENDED. In run, kind 1 publishes a JPEG image from a
 * file path: below API 29 it hands the path to the media scanner, and from API 29 on it inserts a
 * MediaStore row, copies the file into it and deletes the source. Kinds 2 and 3 release the
 * projection on a FaceService, kind 4 shows an info dialog, and any other kind posts a callback
 * runnable to an activity's UI thread.
 */
package app.datastore;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.widget.Toast;

import com.applovin.impl.sdk.utils.UiThreadTask;
import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.MainActivity;
import com.qualedex.facecam.screen.recorder.R;

import app.overlay.FaceServiceTask;
import app.overlay.FaceServiceUriTask;
import app.overlay.RecordingSavedToastListener;
import app.overlay.ProjectionStopCallback;

import app.storage.BooleanCallbackRunnable;
import app.storage.FileUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.events.ImageDeletedEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

import kotlin.collections.CollectionsKt;

// kind selects the task: 0 resolves the preferences file, the others run on owner and payload.
public final class StoreTask extends Lambda implements Function0 {
    public final Object owner;
    public final Object payload;
    /**
     * Selects the job; owner and payload are cast to different types for each value, so a
     * mismatched pair fails with ClassCastException when the job runs.
     */
    public final int kind;

    public final void run() {
        switch (this.kind) {
            case 1: {
                // Below API 29 the file stays at its path and is only passed to the media scanner,
                // which reports to RecordingSavedToastListener; a UiThreadTask carrying the path
                // is also posted to the main thread.
                if (!FileUtils.isApi29OrLater()) {
                    FaceService service = (FaceService) this.owner;
                    String path = (String) this.payload;

                    MediaScannerConnection.scanFile(service.getApplicationContext(),
                            new String[] {path}, new String[]{FileUtils.getMimeType(path)},
                            new RecordingSavedToastListener(service, false));

                    new Handler(Looper.getMainLooper()).post(new UiThreadTask(service, 11, path));
                    break;
                }

                FaceService service = (FaceService) this.owner;
                String path = (String) this.payload;

                Uri uri = null;
                FileInputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    Uri contentUri;
                    try {
                        contentUri = MediaStore.Images.Media.getContentUri(AppUtils.getSaveDirectoryAboveQ(service));
                    } catch (Exception e) {
                        // The saved volume is unavailable: fall back to the first external volume.
                        Set<String> volumeNames =
                                MediaStore.getExternalVolumeNames(service);
                        Intrinsics.checkNotNullExpressionValue(volumeNames, "getExternalVolumeNames(...)");
                        // Takes the first name in the set's iteration order.
                        Object firstVolumeValue = CollectionsKt.elementAt(volumeNames, 0);
                        Intrinsics.checkNotNullExpressionValue(firstVolumeValue, "elementAt(...)");
                        String firstVolume = (String) firstVolumeValue;

                        // Stores the fallback volume name under SAVE_DIRECTORY_Q_ABOVE before the
                        // toast tells the user where the file went.
                        AppUtils.getPreferences(service).edit()
                                .putString("SAVE_DIRECTORY_Q_ABOVE", firstVolume)
                                .apply();

                        FileUtils.showToast(Toast.LENGTH_SHORT,
                                service, "Saved in Internal Storage");

                        // The volume set is queried again and its first element builds the content
                        // URI; this matches the name just stored unless the set changed in
                        // between.
                        Set<String> volumeNames2 =
                                MediaStore.getExternalVolumeNames(service);
                        Intrinsics.checkNotNullExpressionValue(volumeNames2, "getExternalVolumeNames(...)");
                        String firstVolume2 = (String) CollectionsKt.elementAt(volumeNames2, 0);

                        contentUri = MediaStore.Images.Media.getContentUri(firstVolume2);
                    }

                    // The display name and the title both take the value from
                    // FileUtils.getLastPathSegment, and the MIME type is always image/jpeg
                    // whatever the source file's type.
                    String displayName = FileUtils.getLastPathSegment(path);
                    ContentValues contentValues = new ContentValues();

                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                    contentValues.put(MediaStore.Images.Media.TITLE, displayName);
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    try {
                        // If the insert fails, uri stays null and control takes the error-toast
                        // branch below instead of the exception handlers.
                        uri = service.getContentResolver().insert(contentUri, contentValues);
                    } catch (Exception e) {
                    }

                    if (null != uri) {
                        outputStream = service.getContentResolver().openOutputStream(uri);
                        inputStream = new FileInputStream(path);

                        try {
                            Intrinsics.checkNotNull(outputStream);
                            // Success is posted and the source file deleted only after the copy
                            // completes, so a failed copy keeps the original file.
                            AppUtils.copyStream(inputStream, outputStream);

                            new Handler(Looper.getMainLooper()).post(new FaceServiceUriTask(service, uri, 0));
                            new File(path).delete();
                        } catch (IOException e) {
                            // A copy failure posts a main-thread update and a FaceServiceTask
                            // whose code depends on the failure, 5 for IOException and 4 for
                            // ErrnoException; break skips the separate close attempts below.
                            service.postMainUpdate();
                            new Handler(Looper.getMainLooper()).post(new FaceServiceTask(service, 5));
                            outputStream.close();
                            inputStream.close();
                            break;
                        } catch (Exception e) {
                            // ErrnoException is not declared by the calls above, so it is matched here.
                            if (!(e instanceof ErrnoException)) {
                                throw e;
                            }
                            service.postMainUpdate();
                            new Handler(Looper.getMainLooper()).post(new FaceServiceTask(service, 4));
                            outputStream.close();
                            inputStream.close();
                            break;
                        }

                        // The streams are closed separately with errors ignored, so a failing
                        // close on one still lets the other close.
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                        }

                        try {
                            inputStream.close();
                        } catch (Exception e) {
                        }
                    } else {
                        String text = service.getString(R.string.unknown_error_occurred);
                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                        FileUtils.showToast(Toast.LENGTH_SHORT, service, text);
                    }
                } catch (IOException e) {
                    // Failures from opening the output stream or the source file end up here, with
                    // code 7 for IOException and 6 for ErrnoException.
                    service.postMainUpdate();
                    new Handler(Looper.getMainLooper()).post(new FaceServiceTask(service, 7));
                    break;
                } catch (Exception e) {
                    // ErrnoException is not declared by the calls above, so it is matched here.
                    if (!(e instanceof ErrnoException)) {
                        throw e;
                    }
                    service.postMainUpdate();
                    new Handler(Looper.getMainLooper()).post(new FaceServiceTask(service, 6));
                    break;
                }

                break;
            }
            case 2: {
                ((FaceService) this.owner).releaseProjection(((FaceService) this.owner).recordingStarted, (ProjectionStopCallback) this.payload);
                break;
            }

            case 3: {
                FaceService service = (FaceService) this.owner;
                ProjectionStopCallback callback = (ProjectionStopCallback) this.payload;
                service.releaseProjection(false, callback);
                break;
            }
            case 4: {
                Intent intent = (Intent) this.owner;

                // The dialog is shown only when an Intent was given as owner; the intent itself is
                // never read.
                if (intent != null) {

                    ((MainActivity) this.payload).showInfoDialog();
                }

                break;
            }

            default: {
                ((Activity) this.owner).runOnUiThread(new BooleanCallbackRunnable(6, (Function1) this.payload));
            }
        }

        // Every kind-1 run that returns normally ends by posting ImageDeletedEvent(false),
        // including the failure paths, because each break only leaves the switch; an exception
        // that is rethrown skips this.
        if (this.kind == 1) {
            EventBus.getDefault().post(new ImageDeletedEvent(false));
        }
    }


    @Override
    public final Object invoke() {
        // Every kind except 0 returns this marker instead of a value.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (this.kind) {
            case 0: {
                Context context = (Context) this.owner;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String name = ((DataStoreDelegate) this.payload).name;
                Intrinsics.checkNotNullParameter(name, "name");
                // For name "settings" this gives settings.preferences_pb, so the returned file is
                // datastore/settings.preferences_pb inside the application's files directory.
                String fileName = Intrinsics.stringPlus(name, ".preferences_pb");
                Intrinsics.checkNotNullParameter(fileName, "fileName");

                return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
            }
            case 1:
                run();
                return suspended;
            case 2:
                run();
                return suspended;
            case 3:
                run();
                return suspended;
            case 4:
                run();
                return suspended;
            default:
                run();
                return suspended;
        }
    }

    public StoreTask(Object owner, int kind, Object payload) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
