/*
 * Handles a picked document string. It stores the string under CHECKED_DOCUMENT in the activity's
 * preferences, then hands it to FileUtils.verifyStorageAccess along with a VideoPathUpdater, which
 * later reads CHECKED_DOCUMENT back and copies it to VIDEO_PATH.
 */
package app.recorder;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.preference.Preference;

import app.ui.listener.BaseActivity;

import app.storage.FileUtils;

public final class DocumentPickedHandler extends Lambda implements Function1 {

  public final BaseActivity activity;
  public final BaseActivity context;
  public final Preference preference;

  public DocumentPickedHandler(BaseActivity activity, BaseActivity context, Preference preference) {
    super(1);
    this.activity = activity;
    this.context = context;
    this.preference = preference;
  }

  @Override
  public final Object invoke(Object obj) {
    String document = (String) obj;
    Intrinsics.checkNotNullParameter(document, "it2");
    BaseActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "<this>");
    // The value must be saved before verification starts, because VideoPathUpdater reads it from
    // preferences instead of receiving it as an argument.
    g6.a_2.getPreferences(activity).edit().putString("CHECKED_DOCUMENT", document).apply();
    FileUtils.verifyStorageAccess(activity, document, new VideoPathUpdater(this.context, activity, this.preference));
    return Unit.INSTANCE;
  }

}
