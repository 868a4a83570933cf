// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

/** BillingFlowParams.ProductDetailsParams under its shrunk name, made from its builder. */
public final class c_2 {
    public final k_2 productDetails;
    public final String offerToken;

    public c_2(com.google.android.gms.internal.measurement.p4_2 builder) {
        this.productDetails = (k_2) builder.b;
        this.offerToken = (String) builder.c;
    }
}
