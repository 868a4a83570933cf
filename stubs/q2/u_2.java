// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

/** The library's fixed results under their shrunk names. */
public final class u_2 {
    public static final f_2 c = new f_2(3, "Billing service unavailable on device.");
    public static final f_2 d = new f_2(5, "Client is already in the process of connecting to billing service.");
    public static final f_2 i = new f_2(0, "");
    public static final f_2 j = new f_2(-1, "Service connection is disconnected.");

    private u_2() {
    }
}
