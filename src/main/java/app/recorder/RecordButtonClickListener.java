/*
 * Handles taps on the recording controls of VideoListFragment. It sends start, stop, pause and
 * resume commands through the fragment's sendServiceAction, chosen by the fragment's recording and
 * paused flags. The cancel control only builds a confirmation dialog; the actual cancel is left to
 * the listener on that dialog's yes button.
 */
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

  public RecordButtonClickListener(VideoListFragment fragment, int action) {
    this.action = action;
    this.owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    VideoListFragment fragment = this.owner;
    switch (action) {
      case RECORD:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignores taps that come too soon after the previous one
        if (SystemClock.elapsedRealtime() - fragment.startTime > 299) {
          fragment.sendServiceAction(fragment.recording ? "STOP_RECORD" : "START_RECORD");
        }
        // startTime is reset on every tap, including ignored ones, so rapid taps keep being
        // dropped. For taps at 1000, 1200 and 1400 ms, each comes 200 ms after the previous one,
        // so only the first is sent.
        fragment.startTime = SystemClock.elapsedRealtime();
        return;
      case CANCEL:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.recording) {
          AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();
          dialog.setTitle(fragment.getResources().getString(R.string.cancel_record));
          String string = fragment.getResources().getString(R.string.cancel_record_description1);
          dialog.setMessage(string);
          // The null check skips this step when the message view is not found; setMessage above
          // already carries the same text.
          TextView textView = dialog.findViewById(android.R.id.message);
          if (textView != null) {
            textView.setText(string);
          }
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(true);
          // The positive button receives both the fragment and the dialog, and the negative button
          // receives the dialog.
          dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getResources().getString(R.string.yes), new com.applovin.impl.privacy.a.k_2(fragment, 2, dialog));
          dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getResources().getString(R.string.no), new com.applovin.impl.mediation.debugger.c_2(dialog, 5));
          dialog.show();
          return;
        }
        return;
      default:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.recording) {
          // The paused flag picks the command: a paused recording is resumed, and a running one is
          // paused.
          fragment.sendServiceAction(fragment.paused ? "RESUME_RECORD" : "PAUSE_RECORD");
          return;
        }
        return;
    }
  }

}
