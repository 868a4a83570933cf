// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import java.util.List;

/** BillingFlowParams under its shrunk name. */
public final class e_2 {
    public final d_2 updateParams;
    public final List products;

    public e_2(d_2 updateParams, List products) {
        this.updateParams = updateParams;
        this.products = products;
    }
}
