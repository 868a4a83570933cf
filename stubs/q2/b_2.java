// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import java.util.ArrayList;

/** BillingFlowParams.Builder under its shrunk name: o the update parameters, d the products, a() builds. */
public final class b_2 {
    public d_2 o;
    public ArrayList d;

    public e_2 a() {
        return new e_2(o, d == null ? new ArrayList() : new ArrayList(d));
    }
}
