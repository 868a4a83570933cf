/*
 * Kotlin two-argument callback that ConsentStatusLambda hands to SubscriptionBilling.initialize
 * when the user refuses ads, as type 0 from its type-4 path and type 1 from the other path. invoke
 * unboxes both arguments as Booleans, passes them to logDismissed and returns Unit. The posted
 * event names the owner's context by its local Activity class name.
 */
package ads;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Both types behave the same. A PurchaseViewEvent is posted only when both flags are false, and
 * nothing happens otherwise.
 */
public final class ActivityLogLambda extends Lambda implements Function2 {
    /**
     * Chooses a switch branch in both methods, though each branch runs the same code.
     */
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
                    // owner.context must be an Activity; any other Context throws
                    // ClassCastException here.
                    EventBus.getDefault().post(new PurchaseViewEvent(((Activity) owner.context).getLocalClassName()));
                    return;
                }
                return;
            default:
                if (!isInitialized && !billingReady) {
                    EventBus.getDefault().post(new PurchaseViewEvent(((Activity) owner.context).getLocalClassName()));
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit coroutineSingletons = Unit.INSTANCE;
        switch (type) {
            case 0:
                // A null argument throws NullPointerException on unboxing, and a non-Boolean
                // argument throws ClassCastException.
                logDismissed(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
                return coroutineSingletons;
            default:
                logDismissed(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
                return coroutineSingletons;
        }
    }
}
