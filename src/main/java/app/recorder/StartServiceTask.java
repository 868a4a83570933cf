/*
 * A Runnable that starts FaceService from the settings fragment's context, with type choosing the
 * variant. Each run builds an explicit intent for FaceService. requireContext throws if the
 * fragment is detached when the task runs.
 */
package app.recorder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.qualedex.facecam.screen.recorder.FaceService;

import app.storage.FileUtils;

/**
 * Type START starts FaceService with no error handling. Other types retry once after a failed start.
 */
public final class StartServiceTask implements Runnable {

  public static final int START = 0;
  public static final int START_WITH_RETRY = 1;

  public final SettingsFragment.SettingsPreferences owner;

  public final int type;

  public StartServiceTask(SettingsFragment.SettingsPreferences owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int type = this.type;
    Fragment fragment = this.owner;
    switch (type) {
      case START:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.requireContext(), FaceService.class);
        // Any exception here, including one from requireContext, propagates to whoever runs the
        // task.
        fragment.requireContext().startService(intent);
        return;
      default:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent retryIntent = new Intent(fragment.requireContext(), FaceService.class);
        try {
          fragment.requireContext().startService(retryIntent);
        } catch (Exception e) {
          try {
            // On API 26 and later the fallback uses startForegroundService, which obliges the
            // service to call startForeground soon after starting. Earlier versions repeat
            // startService.
            if (FileUtils.isApi26OrLater()) {
              androidx.core.content.ContextCompat.startForegroundService(fragment.requireContext(), retryIntent);
            } else {
              fragment.requireContext().startService(retryIntent);
            }
          } catch (Exception ex2) {
          }
        }
    }
  }

}
