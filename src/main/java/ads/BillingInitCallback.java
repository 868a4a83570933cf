package ads;

import android.app.Application;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs once the billing connection attempt ends: a connected client loads the products, and the
 * app callback hears whether the user owns the lifetime purchase and whether a subscription is
 * active, as stored.
 */
public final class BillingInitCallback implements Function1<Boolean, Unit> {
    public final Function2 appCallback;
    public final int kind;
    public final Application application;

    public BillingInitCallback(Function2 appCallback, int kind, Application application) {
        this.appCallback = appCallback;
        this.kind = kind;
        this.application = application;
    }

    @Override
    public Unit invoke(Boolean connected) {
        if (connected) {
            SubscriptionBilling.queryProducts(SubscriptionBilling.instance);
        }
        boolean pro = AppUtils.getPreferences(application).getBoolean("IS_PRO", false);
        boolean subscribed = AppUtils.getPreferences(application).getBoolean("IS_SUBSCRIBED_SP", false);
        appCallback.invoke(pro, subscribed);
        return Unit.INSTANCE;
    }
}
