package ads;

import android.app.Activity;

import db.BiCallback;
import lang.LambdaBase;

/**
 * Both types behave the same. An ActivityNameEvent is posted only when both flags are false, and
 * nothing happens otherwise.
 */
public final class ActivityLogLambda extends LambdaBase implements BiCallback {
    public final int type;
    public final AdBannerManager owner;

    public ActivityLogLambda(AdBannerManager owner, int type) {
        super(2);
        this.type = type;
        this.owner = owner;
    }

    public final void logDismissed(boolean isInitialized, boolean billingReady) {
        switch (type) {
            case 0:
                if (!isInitialized && !billingReady) {
                    // The cast throws ClassCastException unless owner.context is an Activity.
                    // ConsentStatusLambda checks this before creating the instance.
                    wb.d_2.b().e(new ActivityNameEvent(((Activity) owner.context).getLocalClassName()));
                    return;
                }
                return;
            default:
                if (!isInitialized && !billingReady) {
                    wb.d_2.b().e(new ActivityNameEvent(((Activity) owner.context).getLocalClassName()));
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ua.h_2 coroutineSingletons = ua.h_2.a;
        switch (type) {
            case 0:
                // Both arguments must be non-null Booleans, or the unboxing throws.
                logDismissed(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
                return coroutineSingletons;
            default:
                logDismissed(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
                return coroutineSingletons;
        }
    }
}
