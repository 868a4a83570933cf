// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import java.util.List;

/** Hears the answer to a product query: a(result, products). */
public interface ProductDetailsResponseListener {
    void a(f_2 result, List<k_2> products);
}
