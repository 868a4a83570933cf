package ads;

import java.util.List;

import iap.SubsIap;
import kotlin.jvm.internal.Ref;

/**
 * Answer to one product query (kind 0 subscriptions, 1 one-time products): the products found join
 * the shared list, this query's flag is set, and the list is published once both queries are in.
 */
public final class ProductDetailsListener implements q2.ProductDetailsResponseListener {
    public final Ref.BooleanRef loaded;
    public final Ref.ObjectRef products;
    public final Ref.BooleanRef otherLoaded;
    public final int kind;

    public ProductDetailsListener(Ref.BooleanRef loaded, Ref.ObjectRef products, Ref.BooleanRef otherLoaded, int kind) {
        this.loaded = loaded;
        this.products = products;
        this.otherLoaded = otherLoaded;
        this.kind = kind;
    }

    @Override
    public void a(q2.f_2 result, List<q2.k_2> details) {
        synchronized (SubscriptionBilling.lock) {
            List list = (List) products.element;
            if (result.a == 0) {
                for (q2.k_2 product : details) {
                    list.add(new SubsIap(product, kind == 0 ? "Subscription" : "Lifetime", null));
                }
            }
            loaded.element = true;
        }
        SubscriptionBilling.finishIfReady(loaded, otherLoaded, products);
    }
}
