package ads;

import kotlin.reflect.KProperty;

/** The delegate behind SubscriptionBilling's position: a(owner, property) reads it, b(...) writes it. */
public final class BillingStateHolder {
    private Object value;

    public BillingStateHolder(Object initial) {
        this.value = initial;
    }

    public Object a(Object owner, KProperty<?> property) {
        return value;
    }

    public void b(Object owner, KProperty<?> property, Object newValue) {
        this.value = newValue;
    }
}
