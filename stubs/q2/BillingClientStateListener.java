// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

/** Hears the end of a connection attempt: a(result). */
public interface BillingClientStateListener {
    void a(f_2 result);
}
