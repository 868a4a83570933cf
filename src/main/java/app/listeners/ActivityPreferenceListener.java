package app.listeners;

import android.app.Activity;

import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Preference clicks that open a screen of an activity, one kind per index: PRIVACY_OPTIONS opens the privacy
 * options form of the consent platform.
 */
public final class ActivityPreferenceListener implements Preference.OnPreferenceClickListener {
    public static final int PRIVACY_OPTIONS = 23;

    public final Activity activity;
    public final int index;

    public ActivityPreferenceListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (index) {
            case PRIVACY_OPTIONS:
                UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
                });
                return true;
            default:
                return false;
        }
    }
}
