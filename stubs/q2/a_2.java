// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * BillingClient under its shrunk name. a is the connection state (0 disconnected, 1 connecting,
 * 2 connected, 3 closed), b the library version, e the context, f the event logger, h the service
 * connection. a() is isReady, b(...) launches a purchase, c(...) queries products: with no store here,
 * both answer "billing unavailable", so nothing is ever bought and no product is found.
 */
public final class a_2 {
    public int a;
    public final String b = "stand-in";
    public final Context e;
    public final com.google.android.gms.internal.measurement.p4_2 f = new com.google.android.gms.internal.measurement.p4_2();
    public t_2 h;

    public a_2(Context context) {
        this.e = context.getApplicationContext();
    }

    public boolean a() {
        return a == 2;
    }

    public f_2 b(Activity activity, e_2 params) {
        return u_2.c;
    }

    public void c(o_2 params, ProductDetailsResponseListener listener) {
        listener.a(u_2.c, new ArrayList<>());
    }
}
