// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import java.util.List;

/** QueryProductDetailsParams under its shrunk name, made from its builder. */
public final class o_2 {
    public final List products;

    public o_2(n2.f_2 builder) {
        this.products = builder.products;
    }
}
