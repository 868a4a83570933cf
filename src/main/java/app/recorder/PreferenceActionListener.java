package app.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import events.ActivityNameEvent;

import java.io.Serializable;

/**
 * One class serves two preferences. Type 0 posts the host activity's class name on the event bus.
 * Any other type opens the overlay-permission settings screen.
 */
public final class PreferenceActionListener implements i1.n_2, i1.m_2 {

  public final SettingsFragment.SettingsPreferences owner;

  public final int type;

  public PreferenceActionListener(SettingsFragment.SettingsPreferences owner, int i) {
    this.type = i;
    this.owner = owner;
  }

  @Override
  public final boolean c(Preference preference) {
    int i = this.type;
    Fragment fragment = this.owner;
    switch (i) {
      case 0:
        int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        b7.h_2.k(fragment, "this$0");
        b7.h_2.k(preference, "it");
        Activity activity = fragment.w();
        // When the fragment is detached, w() gives null and a null name is posted.
        wb.d_2.b().e(new ActivityNameEvent(activity != null ? activity.getLocalClassName() : null));
        return false;
      default:
        int unusedCode2 = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        b7.h_2.k(fragment, "this$0");
        b7.h_2.k(preference, "it");
        Context context = fragment.c0();
        // The "package:" URI scopes the settings screen to this app's package.
        context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.c0().getPackageName())));
        return false;
    }
  }

  @Override
  public final void d(Preference preference, Serializable serializable) {
    int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
    SettingsFragment.SettingsPreferences settings = this.owner;
    b7.h_2.k(settings, "this$0");
    b7.h_2.k(preference, "<anonymous parameter 0>");
    // Nothing happens unless the new value equals "2" and all three nested checks pass.
    if (b7.h_2.b(serializable, "2")) {
      Context currentContext = settings.c0();
      if (!g6.a_2.J(currentContext)) {
        if (!b7.h_2.G(b7.h_2.z(settings.c0()))) {
          Context currentContext2 = settings.c0();
          if (g6.a_2.c(currentContext2)) {
            g6.a_2.b0(settings.b0(), settings);
          }
        }
      }
    }
  }

}
