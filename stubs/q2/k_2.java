// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import java.util.ArrayList;

/** ProductDetails under its shrunk name: a() the one-time offer (c its token), h the subscription offers. */
public final class k_2 {
    public final String productId;
    public final OneTimeOffer offer;
    public final ArrayList h;

    public k_2(String productId, OneTimeOffer offer, ArrayList subscriptionOffers) {
        this.productId = productId;
        this.offer = offer;
        this.h = subscriptionOffers;
    }

    public OneTimeOffer a() {
        return offer;
    }

    public static final class OneTimeOffer {
        public final String c;

        public OneTimeOffer(String offerToken) {
            this.c = offerToken;
        }
    }
}
