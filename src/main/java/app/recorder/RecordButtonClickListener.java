package app.recorder;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.qualedex.facecam.screen.recorder.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * RECORD starts or stops recording. CANCEL asks before cancelling. Any other action pauses or
 * resumes. CANCEL and the others do nothing unless recording.
 */
public final class RecordButtonClickListener implements View.OnClickListener {

  public static final int RECORD = 0;
  public static final int CANCEL = 1;
  public static final int PAUSE = 2;

  public final VideoListFragment owner;

  public final int action;

  public RecordButtonClickListener(VideoListFragment videoListFragment, int i) {
    this.action = i;
    this.owner = videoListFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.action;
    VideoListFragment videoListFragment = this.owner;
    switch (i) {
      case RECORD:
        Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
        // Ignores taps that come too soon after the previous one
        if (SystemClock.elapsedRealtime() - videoListFragment.startTime > 299) {
          videoListFragment.sendServiceAction(videoListFragment.recording ? "STOP_RECORD" : "START_RECORD");
        }
        videoListFragment.startTime = SystemClock.elapsedRealtime();
        return;
      case CANCEL:
        Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
        if (videoListFragment.recording) {
          AlertDialog dialog = new AlertDialog.Builder(videoListFragment.requireContext()).create();
          dialog.setTitle(videoListFragment.getResources().getString(R.string.cancel_record));
          String string = videoListFragment.getResources().getString(R.string.cancel_record_description1);
          AlertDialog dialogController = dialog;
          dialogController.setMessage(string);
          TextView textView = dialogController.findViewById(android.R.id.message);
          if (textView != null) {
            textView.setText(string);
          }
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(true);
          dialogController.setButton(DialogInterface.BUTTON_POSITIVE, videoListFragment.getResources().getString(R.string.yes), new com.applovin.impl.privacy.a.k_2(videoListFragment, 2, dialog));
          dialogController.setButton(DialogInterface.BUTTON_NEGATIVE, videoListFragment.getResources().getString(R.string.no), new com.applovin.impl.mediation.debugger.c_2(dialog, 5));
          dialog.show();
          return;
        }
        return;
      default:
        Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
        if (videoListFragment.recording) {
          // The pause flag decides which action is sent. No action is sent when not recording.
          videoListFragment.sendServiceAction(videoListFragment.paused ? "RESUME_RECORD" : "PAUSE_RECORD");
          return;
        }
        return;
    }
  }

}
