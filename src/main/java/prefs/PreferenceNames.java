package prefs;

import android.content.Context;

/** The name of the app's default preferences file, the one the settings screen writes. */
public final class PreferenceNames {
    private PreferenceNames() {
    }

    public static String getDefaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
