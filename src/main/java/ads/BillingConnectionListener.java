package ads;

import kotlin.jvm.functions.Function1;

/** Reports whether the billing client connected (response code 0) to the callback. */
public final class BillingConnectionListener implements q2.BillingClientStateListener {
    public final Function1 callback;

    public BillingConnectionListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void a(q2.f_2 result) {
        callback.invoke(result.a == 0);
    }
}
