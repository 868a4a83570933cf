package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.consent.ConsentDialogManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The buttons of MainActivity's ask-consent dialog. Kind 0 (upgrade) closes it and shows the
 * purchase sheet; 1 (agree) records that ads are allowed, closes it and lets the ads load; any
 * other kind (the help link) opens the privacy page.
 */
public final class ConsentClickListener implements View.OnClickListener {
  public final ConsentDialogManager manager;
  public final int kind;

  public ConsentClickListener(ConsentDialogManager manager, int kind) {
    this.manager = manager;
    this.kind = kind;
  }

  @Override
  public void onClick(View view) {
    Activity activity = manager.activityContext;
    switch (kind) {
      case 0:
        manager.dialog.dismiss();
        EventBus.getDefault().post(new PurchaseViewEvent(activity.getLocalClassName()));
        break;
      case 1:
        b7.AdConsentPrefs.saveAdsEnabled(manager.context, "true");
        manager.dialog.dismiss();
        EventBus.getDefault().post(new AdRequestEvent(true));
        break;
      default:
        try {
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
        } catch (ActivityNotFoundException ignored) {
        }
        break;
    }
  }
}
