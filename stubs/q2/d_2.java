// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

/** BillingFlowParams.SubscriptionUpdateParams under its shrunk name: a and b the modes, c whether it is a new purchase. */
public final class d_2 {
    public int a;
    public int b;
    public boolean c;
}
