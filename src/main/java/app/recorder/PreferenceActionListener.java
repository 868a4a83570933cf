/*
 * Serves as both the click and the change listener for preferences on the settings screen, with
 * type choosing the click behavior. Type 0 posts a PurchaseViewEvent naming the hosting activity,
 * or null when detached. Any other type opens the system overlay-permission screen. Change
 * handling ignores type.
 */
package app.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import ads.PurchaseViewEvent;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public final class PreferenceActionListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  public final SettingsFragment.SettingsPreferences owner;

  public final int type;

  public PreferenceActionListener(SettingsFragment.SettingsPreferences owner, int i) {
    this.type = i;
    this.owner = owner;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    int i = this.type;
    Fragment fragment = this.owner;
    switch (i) {
      case 0:
        int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        Activity activity = fragment.getActivity();
        EventBus.getDefault().post(new PurchaseViewEvent(activity != null ? activity.getLocalClassName() : null));
        // Returning false means the click is not marked as handled, so the preference's own click
        // handling still runs afterwards.
        return false;
      default:
        int unusedCode2 = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        Context context = fragment.requireContext();
        // The package: URI built from this app's package name opens the overlay setting for this
        // app alone.
        context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.requireContext().getPackageName())));
        return false;
    }
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object serializable) {
    int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
    SettingsFragment.SettingsPreferences settings = this.owner;
    Intrinsics.checkNotNullParameter(settings, "this$0");
    Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
    // The rewarded dialog appears only for the value "2", and only when g6.a_2.J returns false,
    // the reward time from AppUtils.getRewardTime is not active, and g6.a_2.c returns true.
    if (Intrinsics.areEqual(serializable, "2")) {
      Context currentContext = settings.requireContext();
      if (!g6.a_2.J(currentContext)) {
        if (!AppUtils.isRewardActive(AppUtils.getRewardTime(settings.requireContext()))) {
          Context currentContext2 = settings.requireContext();
          if (g6.a_2.c(currentContext2)) {
            AppUtils.showRewardedDialog(settings.requireActivity(), settings);
          }
        }
      }
    }
    // The change is accepted whether or not the dialog was shown, so the new value is stored
    // either way.
    return true;
  }


}
