package app.recorder;

import androidx.preference.SwitchPreferenceCompat;

import com.qualedex.facecam.screen.recorder.view.CustomListPreference;

import i1.t_2;

public final class FaceCamToggleHandler extends eb.h_2 implements db.l_2 {

  public final SwitchPreferenceCompat switchPref;

  public final SettingsFragment.SettingsPreferences owner;

  public FaceCamToggleHandler(SwitchPreferenceCompat switchPreferenceCompat, SettingsFragment.SettingsPreferences settingsPreferences) {
    super(1);
    this.switchPref = switchPreferenceCompat;
    this.owner = settingsPreferences;
  }

  @Override
  public final Object invoke(Object obj) {
    boolean enabled = ((Boolean) obj).booleanValue();
    SwitchPreferenceCompat switchPreferenceCompat = this.switchPref;
    // Nothing happens while switchPref.a is null, whichever value arrives.
    if (switchPreferenceCompat.a != null) {
      // When true, w(true) is called on the shape and size preferences, skipping either one if it
      // is not found. When false, the switch gets A(false).
      if (enabled) {
        int unusedCode = SettingsFragment.SettingsPreferences.PERMISSION_REQUEST_CODE;
        t_2 preferences = this.owner;
        CustomListPreference customListPreference = (CustomListPreference) preferences.j0("FACE_CAM_SHAPE");
        if (customListPreference != null) {
          customListPreference.w(true);
        }
        CustomListPreference customListPreference2 = (CustomListPreference) preferences.j0("FACE_CAM_SIZE");
        if (customListPreference2 != null) {
          customListPreference2.w(true);
        }
      } else {
        switchPreferenceCompat.A(false);
      }
    }
    return ua.h_2.a;
  }

}
