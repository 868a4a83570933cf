package app.recorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.preference.SwitchPreferenceCompat;

import com.qualedex.facecam.screen.recorder.view.CustomListPreference;

import androidx.preference.PreferenceFragmentCompat;

public final class FaceCamToggleHandler extends Lambda implements Function1 {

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
    // Nothing happens while switchPref has no context, whichever value arrives.
    if (switchPreferenceCompat.getContext() != null) {
      // When true, the shape and size preferences are shown, skipping either one if it
      // is not found. When false, the switch is unchecked.
      if (enabled) {
        PreferenceFragmentCompat preferences = this.owner;
        CustomListPreference customListPreference = (CustomListPreference) preferences.findPreference("FACE_CAM_SHAPE");
        if (customListPreference != null) {
          customListPreference.setVisible(true);
        }
        CustomListPreference customListPreference2 = (CustomListPreference) preferences.findPreference("FACE_CAM_SIZE");
        if (customListPreference2 != null) {
          customListPreference2.setVisible(true);
        }
      } else {
        switchPreferenceCompat.setChecked(false);
      }
    }
    return Unit.INSTANCE;
  }

}
