/*
 * Three deferred jobs packed into one Kotlin Function0, picked by kind, with target, state and
 * callback typed per kind. Kind 0 stops a FaceService recording: it tears down the audio recorder,
 * stops and releases the MediaRecorder, releases the projection, then posts the success flag to
 * the callback on the main thread. Kind 1 wires the folder-name dialog's input and positive
 * button. Any other kind rewrites a MediaStore entry to point at a renamed file.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;

import rename.RenameParams;
import app.storage.FileUtils;
import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public final class RecorderTask extends Lambda<Unit> implements Function0<Unit> {
  public final int kind;
  public final Object target;
  public final Object state;
  public final Object callback;

  public RecorderTask(Object target, Object state, Object callback,
      int kind) {
    super(0);
    this.kind = kind;
    this.target = target;
    this.state = state;
    this.callback = callback;
  }

  // kind 0: stop recording, 1: set up the folder name dialog, other: update the media store entry
  public final void execute() {
    int i = kind;
    Object state = this.state;
    Object target = this.target;
    Object callback = this.callback;
    switch (i) {
      case 0:
        FaceService service = (FaceService) target;

        // Audio cleanup runs only when the service captured audio; a null audioRecord makes
        // checkNotNull throw, which the catch absorbs.
        if (service.hasAudio) {
          try {

            // Cleared first, so it is false even if stop or release throws.
            service.audioCapturing = false;
            AudioRecord record = service.audioRecord;
            Intrinsics.checkNotNull(record);
            // stop is called only while recording and release only once initialized, each guarded
            // by the record's own state.
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
              AudioRecord record1 = service.audioRecord;
              Intrinsics.checkNotNull(record1);
              record1.stop();
            }

            AudioRecord record1 = service.audioRecord;
            Intrinsics.checkNotNull(record1);
            if (record1.getState() == AudioRecord.STATE_INITIALIZED) {
              AudioRecord record2 = service.audioRecord;
              Intrinsics.checkNotNull(record2);
              record2.release();
            }

          } catch (Exception e) {

          } finally {
            // finally drops the reference even when stop or release failed, so no later code
            // reuses a half-released record.
            service.audioRecord = null;
          }
        }

        // MediaRecorder.stop throws when no valid data was recorded; on any failure the recorder
        // is released at once and the shared flag set false, so the callback later receives false.
        try {
          MediaRecorder recorder = service.mediaRecorder;
          if (recorder != null) {
            recorder.stop();
          }
          MediaRecorder recorder1 = service.mediaRecorder;
          if (recorder1 != null) {
            recorder1.reset();
          }
        } catch (Exception e) {

          MediaRecorder recorder = service.mediaRecorder;
          if (recorder != null) {
            recorder.release();
          }
          service.mediaRecorder = null;
          Ref.BooleanRef flag = (Ref.BooleanRef) state;
          flag.element = false;

          FirebaseCrashlytics.getInstance().recordException(e);
        }
        // After a failure mediaRecorder is already null and this is skipped; on success this is
        // the only release.
        MediaRecorder recorder = service.mediaRecorder;
        if (recorder != null) {
          recorder.release();
        }
        service.mediaRecorder = null;
        // Reached on both the success and failure paths, after the recorder is gone.
        service.releaseProjection(false, service.recordingProjectionCallback);

        // CallbackRunnable kind 0 reads flag.element when it runs on the main thread, so it
        // carries false after a failed stop and the caller's value otherwise.
        Handler handler = new Handler(Looper.getMainLooper());
        Function1 resultCallback = (Function1) callback;
        Ref.BooleanRef flag = (Ref.BooleanRef) state;
        handler.post(new CallbackRunnable(resultCallback, flag));
        break;
      case 1:
        // Kind 1: target is the AlertDialog, state its content view, callback the RenameParams.
        AlertDialog dialog = (AlertDialog) target;
        Intrinsics.checkNotNullExpressionValue(dialog, "$this_apply");
        View view = (View) state;
        View folderName = view.findViewById(R.id.folder_name);
        Intrinsics.checkNotNullExpressionValue(folderName, "findViewById(...)");
        FileUtils.focusAndAdjustInput(dialog, (EditText) folderName);
        // getButton returns null until the dialog is created, so this kind must run after show.
        // Setting the button's own listener replaces the dialog's default handler, so the dialog
        // stays open on that button unless the new listener closes it.
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        RenameParams listener = (RenameParams) callback;
        positiveButton.setOnClickListener(new com.applovin.impl.adview.activity.b.DialogButtonClickListener(view,
            listener, dialog, 3));
        break;
      default:
        // Default kind: target is the old path, state a Context, callback the new path.
        ContentValues values = new ContentValues();
        String path = (String) callback;
        values.put("_data", path);
        values.put("_display_name", FileUtils.getLastPathSegment(path));
        values.put("title", FileUtils.getLastPathSegment(path));
        Uri uri = MediaStore.Files.getContentUri("external");
        Intrinsics.checkNotNullExpressionValue(uri, "getContentUri(...)");
        // Only rows whose _data equals the old path are updated; if none match, nothing changes,
        // and any exception from update is swallowed.
        String[] selectionArgs = {(String) target};

        try {
          ((Context) state).getContentResolver()
              .update(uri, values, "_data = ?", selectionArgs);
        } catch (Exception e) {
        }
        break;
    }
  }

  @Override
  public final Unit invoke() {
    // Every kind runs the same execute, which itself switches on kind.
    Unit result = Unit.INSTANCE;
    switch (kind) {
      case 0:
        execute();
        break;
      case 1:
        execute();
        break;
      default:
        execute();
        break;
    }

    return result;
  }
}
