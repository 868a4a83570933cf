package app.consent;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * MainActivity's ask-consent dialog and the contexts it was built with; the dialog's buttons
 * (ads.ConsentClickListener) act through it.
 */
public class ConsentDialogManager {
  public AlertDialog dialog;
  public Activity activityContext;
  public Context context;
}
