// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package n2;

import java.util.ArrayList;
import java.util.List;

/** QueryProductDetailsParams.Builder under its shrunk name: p(list) sets the products. */
public final class f_2 {
    public List products = new ArrayList();

    public f_2(Object unused) {
    }

    public f_2 p(List products) {
        this.products = new ArrayList(products);
        return this;
    }
}
