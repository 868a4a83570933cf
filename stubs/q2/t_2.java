// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package q2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The billing service connection under its shrunk name. */
public final class t_2 implements ServiceConnection {
    private final a_2 client;
    private final BillingClientStateListener listener;

    public t_2(a_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** No billing service exists to talk to: the client goes back to disconnected. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        listener.a(u_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
