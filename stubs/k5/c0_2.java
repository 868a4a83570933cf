// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package k5;

/** The library's billing-event builders under their shrunk name: s(reason, operation, result), t(operation). */
public final class c0_2 {
    private c0_2() {
    }

    public static Object s(int reason, int operation, q2.f_2 result) {
        return "billing event " + reason + "/" + operation + ": " + result.a;
    }

    public static Object t(int operation) {
        return "billing event " + operation;
    }
}
