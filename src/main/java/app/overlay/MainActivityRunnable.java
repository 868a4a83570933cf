/*
 * Deferred MainActivity actions chosen by kind. Kind 0 records that the purchase offer was shown,
 * stamping the time and bumping a view counter in the AdConsentPrefs preferences, then hides the
 * review button and expands the purchase bottom sheet. Any other kind reopens the consent dialog
 * if one exists and is hidden. Both read activity fields that must already be set, and throw
 * otherwise.
 */
package app.overlay;

import android.app.Dialog;
import android.widget.Button;

import app.consent.ConsentDialogManager;
import com.qualedex.facecam.screen.recorder.databinding.MainBinding;
import app.storage.FileUtils;
import com.google.android.gms.internal.ads.vq;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qualedex.facecam.screen.recorder.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityRunnable implements Runnable {
  public final int kind;
  public final MainActivity activity;

  public MainActivityRunnable(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int i = kind;
    MainActivity activity = this.activity;
    switch (i) {
      case 0: {
        int zeroConstant = MainActivity.zeroConstant;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        long currentTimeMillis = System.currentTimeMillis();
        b7.AdConsentPrefs.getPrefs(activity).edit()
            .putLong("LAST_SHOW_PURCHASE", currentTimeMillis).apply();
        // A missing counter reads as 0, so the first run stores 1 and each later run adds one.
        long purchaseViewCount =
            b7.AdConsentPrefs.getPrefs(activity).getLong("PURCHASE_VIEW_COUNTER", 0L)
                + 1L;
        b7.AdConsentPrefs.getPrefs(activity).edit()
            .putLong("PURCHASE_VIEW_COUNTER", purchaseViewCount).apply();
        MainBinding binding = activity.binding;
        // Running before the activity assigns binding throws UninitializedPropertyAccessException;
        // the trailing throw null is never reached.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Button reviewButton = binding.reviewPurchaseLayout.btReviewPurchase;
        Intrinsics.checkNotNullExpressionValue(reviewButton, "btReviewPurchase");
        FileUtils.hideView(reviewButton);
        vq purchaseManager = activity.purchaseManager;
        if (purchaseManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("purchaseManager");
          throw null;
        }
        ((BottomSheetBehavior) purchaseManager.c().behaviorHolder.get()).setState(3);
        break;
      }
      default: {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConsentDialogManager consentDialogManager = activity.consentDialogManager;
        if (consentDialogManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("consentDialogManager");
          throw null;
        }
        Dialog dialog = (androidx.appcompat.app.AlertDialog) consentDialogManager.dialog;
        // The isShowing test avoids calling show on a dialog already on screen; a null dialog
        // means none has been built, and nothing happens.
        if (dialog != null && !dialog.isShowing()) {
          // Re-read from the manager rather than reusing the local, with its own null test.
          Dialog current = (androidx.appcompat.app.AlertDialog) consentDialogManager.dialog;
          if (current != null) {
            current.show();
          }
        }
        break;
      }
    }
  }
}
