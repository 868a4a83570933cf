/*
 * A dialog click listener whose behavior is fixed by the int given at construction. Type 0
 * dismisses the dialog. Every other value cancels it, which also runs any cancel listener set on
 * that dialog.
 */
package app.recorder;

import android.content.DialogInterface;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

  public final int buttonType;

  public DialogButtonListener(int i) {
    this.buttonType = i;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int type = this.buttonType;
    DialogInterface dialog = dialogInterface;
    switch (type) {
      case 0:
        int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        dialog.dismiss();
        return;
      default:
        int unusedIndex = EditImageActivity.t0;
        dialog.cancel();
        return;
    }
  }

}
