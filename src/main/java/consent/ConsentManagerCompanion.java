package consent;

import android.content.Context;

import ads.ConsentManager;

/**
 * Two app roles the shrinker put in one class, told apart by kind: kind 10 is ConsentManager's
 * companion (getInstance), kind 9 is the event posted when a banner is clicked.
 */
public final class ConsentManagerCompanion {
    public final int kind;

    public ConsentManagerCompanion(int kind) {
        this.kind = kind;
    }

    /** The one ConsentManager, made on first use from the application context. */
    public ConsentManager getInstance(Context context) {
        ConsentManager manager = ConsentManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = ConsentManager.instance;
                if (manager == null) {
                    manager = new ConsentManager(context.getApplicationContext());
                    ConsentManager.instance = manager;
                }
            }
        }
        return manager;
    }
}
