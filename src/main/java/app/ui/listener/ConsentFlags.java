package app.ui.listener;

import android.content.Context;

import app.util.AppUtils;

/** Two flags MainActivity keeps in the default preferences. */
public final class ConsentFlags {
  private ConsentFlags() {
  }

  /**
   * Whether the info dialog was shown on an earlier start. The first call answers false and
   * records the showing, so the dialog comes on the first start only.
   */
  public static boolean isShown(Context context) {
    boolean shown = AppUtils.getPreferences(context).getBoolean("INFO_DIALOG_SHOWN", false);
    if (!shown) {
      AppUtils.getPreferences(context).edit().putBoolean("INFO_DIALOG_SHOWN", true).apply();
    }
    return shown;
  }

  /** Records that the storage-tree picker was opened again and its answer is still to come. */
  public static void setPending(Context context, boolean pending) {
    AppUtils.getPreferences(context).edit().putBoolean("TREE_PICK_PENDING", pending).apply();
  }
}
