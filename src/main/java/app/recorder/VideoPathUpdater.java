/*
 * Callback that DocumentPickedHandler passes to FileUtils.verifyStorageAccess. When invoked with
 * true, it copies the stored CHECKED_DOCUMENT value to VIDEO_PATH and shows its display form as
 * the preference summary. It then posts a ReloadListsTask to the main looper with a 750 ms delay.
 * Invoked with false, it changes nothing.
 */
package app.recorder;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.Preference;

import com.applovin.impl.sdk.ReloadListsTask;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

public final class VideoPathUpdater extends Lambda implements Function1 {

  public final BaseActivity activity;
  public final BaseActivity context;
  public final Preference preference;

  public VideoPathUpdater(BaseActivity activity, BaseActivity context, Preference preference) {
    super(1);
    this.activity = activity;
    this.context = context;
    this.preference = preference;
  }

  @Override
  public final Object invoke(Object obj) {
    if (((Boolean) obj).booleanValue()) {
      BaseActivity context = this.context;
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Reads the path that DocumentPickedHandler saved before verification began.
      String documentPath = g6.a_2.getPreferences(context).getString("CHECKED_DOCUMENT", "");
      Intrinsics.checkNotNull(documentPath);
      BaseActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "<this>");
      g6.a_2.getPreferences(activity).edit().putString("VIDEO_PATH", documentPath).apply();
      // apply() updates the in-memory preferences at once, so getVideoPath reads the new VIDEO_PATH
      // even before the write reaches disk.
      String displayPath = FileUtils.getDisplayPath(context, g6.a_2.getVideoPath(activity));
      // The summary shows the form returned by getDisplayPath, not the raw stored value.
      preference.setSummary(displayPath);
      // The reload runs 750 ms later on the main looper, after the summary has already been
      // updated.
      new Handler(Looper.getMainLooper()).postDelayed(new ReloadListsTask(6), 750L);
    }
    return Unit.INSTANCE;
  }

}
