/*
 * Drives Play Billing through one static client. initialize creates the client once and connects
 * it, and queryProducts fetches details for one subscription and one one-time product.
 * finishIfReady sorts the combined results once both queries have answered, and launchPurchase
 * opens the purchase flow for a chosen SubsIap. connect inlines the client's connection logic,
 * tracks the state in the client's a field and reports early and failed outcomes to a
 * BillingConnectionListener. connect, queryProducts and launchPurchase skip their billing calls
 * while the client is null, so initialize must run first.
 */
package ads;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.measurement.p4_2;

import iap.SubsIap;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionBilling {

    public static final SubscriptionBilling instance;
    /**
     * Serves as the monitor that finishIfReady synchronizes on.
     */
    public static final ArrayList lock;
    public static final BillingStateHolder positionHolder;
    /**
     * Holds the property reference for position (signature getPosition()I) that getPosition passes
     * to positionHolder.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Created once by initialize and then shared by every method; null until then.
     */
    public static q2.a_2 billingClient;
    public static Function2 appCallback;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference0Impl positionReference = new MutablePropertyReference0Impl(CallableReference.NO_RECEIVER, SubscriptionBilling.class, "position", "getPosition()I", 0);
        Reflection.mutableProperty0(positionReference);
        properties[0] = positionReference;
        delegatedProperties = properties;
        instance = new SubscriptionBilling();
        lock = new ArrayList();
        Integer num = 0;
        positionHolder = new BillingStateHolder(num);

    }

    /**
     * Calls back with TRUE when the client is already connected; otherwise the callback is wrapped
     * in a BillingConnectionListener, and the results below reach it through listener.a. With no
     * client yet, nothing runs and the callback is never called.
     */
    public static void connect(v0.r_2 callback) {
        q2.a_2 client = billingClient;
        if (client != null) {
            if (client.a()) {
                callback.invoke(Boolean.TRUE);
            } else {
                q2.a_2 connectingClient = billingClient;
                Intrinsics.checkNotNull(connectingClient);
                BillingConnectionListener listener = new BillingConnectionListener(callback);
                // Checks the connection again on the same client before starting; a valid
                // connection is reported with q2.u_2.i.
                if (connectingClient.a()) {
                    com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                    connectingClient.f.B(k5.c0_2.t(6));
                    listener.a(q2.u_2.i);
                    return;
                }
                // The client's a field holds its connection state: 1 means a bind is in progress
                // and 3 means a closed client. Both cases end here with a result and no new bind.
                int i = connectingClient.a;
                if (i == 1) {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    p4_2 logger = connectingClient.f;
                    q2.f_2 result = q2.u_2.d;
                    logger.A(k5.c0_2.s(37, 6, result));
                    listener.a(result);
                    return;
                }
                if (i == 3) {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    p4_2 logger2 = connectingClient.f;
                    q2.f_2 result2 = q2.u_2.j;
                    logger2.A(k5.c0_2.s(38, 6, result2));
                    listener.a(result2);
                    return;
                }
                // Marked as connecting before binding, so an overlapping connect takes the branch
                // above instead of binding twice.
                connectingClient.a = 1;
                // response code reported when the Play Store service has no service info
                i = 1;
                com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Starting in-app billing setup.");
                // q2.t_2 receives the client and the listener and is the connection object handed
                // to bindService.
                connectingClient.h = new q2.t_2(connectingClient, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = connectingClient.e.getPackageManager().queryIntentServices(intent, 0);
                // Only the first matching service is considered, and it must belong to
                // com.android.vending and have a non-null class name.
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        if ("com.android.vending".equals(str) && str2 != null) {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", connectingClient.b);
                            // A successful bind returns with the state still 1, and the listener
                            // is not called on this path.
                            if (connectingClient.e.bindService(intent2, connectingClient.h, 1)) {
                                com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            // Example: one matching service in com.android.vending whose bind
                            // returns false leaves i at 39, so the code below resets the state to
                            // 0 and reports q2.u_2.c with 39.
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Connection to Billing service is blocked.");
                            i = 39;
                        } else {
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                            i = 40;
                        }
                    }
                } else {
                    // No service answers the bind intent at all.
                    i = 41;
                }
                // Resetting the state to 0 lets a later connect try the bind again; each failure
                // passes its own i (1, or 39 to 41) to k5.c0_2.s.
                connectingClient.a = 0;
                com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Billing service unavailable on device.");
                p4_2 logger3 = connectingClient.f;
                q2.f_2 result3 = q2.u_2.c;
                logger3.A(k5.c0_2.s(i, 6, result3));
                listener.a(result3);
            }
        }
    }

    /**
     * Both queries share one products list and two flags. Each ProductDetailsListener receives its
     * own flag first and the other query's flag second, plus mode 0 for the subscription and 1 for
     * the one-time product.
     */
    public static final void queryProducts(SubscriptionBilling subscriptionBilling) {

        // getClass() on a null argument throws NullPointerException, so a null receiver fails
        // here.
        subscriptionBilling.getClass();

        Ref.ObjectRef products = new Ref.ObjectRef();
        products.element = new ArrayList();

        Ref.BooleanRef subsLoaded = new Ref.BooleanRef();
        Ref.BooleanRef inappLoaded = new Ref.BooleanRef();
        ArrayList subsProductList = new ArrayList();
        z30 subsProduct = new z30();
        subsProduct.a = "facecam_subscription";
        subsProduct.b = "subs";
        subsProductList.add(subsProduct.a());
        n2.f_2 subsParamsBuilder = new n2.f_2((Object) null);
        subsParamsBuilder.p(subsProductList);

        q2.o_2 subsParams = new q2.o_2(subsParamsBuilder);
        q2.a_2 client = billingClient;
        // A null client skips this query; the one-time query below checks the client separately.
        if (client != null) {
            client.c(subsParams, new ProductDetailsListener(subsLoaded, products, inappLoaded, 0));
        }


        ArrayList inappProductList = new ArrayList();
        z30 inappProduct = new z30();
        inappProduct.a = "facecam_purchased";
        inappProduct.b = "inapp";
        inappProductList.add(inappProduct.a());
        n2.f_2 inappParamsBuilder = new n2.f_2((Object) null);
        inappParamsBuilder.p(inappProductList);

        q2.o_2 queryProductDetailsParams2 = new q2.o_2(inappParamsBuilder);
        q2.a_2 client2 = billingClient;
        if (client2 != null) {
            client2.c(queryProductDetailsParams2, new ProductDetailsListener(inappLoaded, products, subsLoaded, 1));
        }
    }

    /**
     * Proceeds only when both flags are true; while one query is still pending, it returns without
     * touching the list. Example: (true, false) does nothing, and (true, true) sorts the list if
     * it has at least two entries and then posts androidx.activity.b_2 with it.
     */
    public static final void finishIfReady(Ref.BooleanRef appState, Ref.BooleanRef callback, Ref.ObjectRef products) {

        if (appState.element && callback.element) {
            // The lock serializes the sort of the shared list when more than one caller reaches
            // this point.
            synchronized (lock) {
                try {
                    List list = (List) products.element;
                    if (list.size() > 1) {
                        CollectionsKt.sortWith(list, new z.h_2(8));
                    }
                    // Posting puts the step that takes the sorted list on the main looper,
                    // whatever thread called finishIfReady.
                    new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(products, 28));
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Every call reconnects, but only the first creates the client, so later calls reuse it along
     * with its connection state.
     */
    public static void initialize(final Application appContext, final Function2 appCallback) {

        Intrinsics.checkNotNullParameter(appContext, "application");

        // The client is made on the first call, for the application.
        if (billingClient == null) {
            billingClient = new q2.a_2(appContext);
        }
        final BillingInitCallback initCallback = new BillingInitCallback(appCallback, 0, appContext);

        // The client exists at this point, so connect always runs its connection logic.
        connect(new v0.r_2(initCallback, 3));
    }

    /**
     * Builds a purchase flow for a single product. For the Lifetime period the offer token comes
     * from productDetails.a().c, and for any other period string it comes from subsIap.offerToken.
     * A missing details object or token throws NullPointerException before anything is launched.
     */
    public static void launchPurchase(Activity activity, SubsIap paymentMethod) {

        Intrinsics.checkNotNullParameter(paymentMethod, "subsIap");

        q2.b_2 builder;
        q2.k_2 productDetails = paymentMethod.productDetails;

        if(Intrinsics.areEqual(paymentMethod.period, "Lifetime")){
            List productDetailsParamsList = new ArrayList();

            p4_2 productDetailsParamsBuilder = new p4_2();
            productDetailsParamsBuilder.b = productDetails;

            if (productDetails.a() != null) {
                productDetails.a().getClass();
                productDetailsParamsBuilder.c = productDetails.a().c;
            }

            if ((q2.k_2) productDetailsParamsBuilder.b == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if ((String) productDetailsParamsBuilder.c == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }

            productDetailsParamsList.add(new q2.c_2(productDetailsParamsBuilder));

            builder = new q2.b_2();
            q2.d_2 updateParams = new q2.d_2();
            updateParams.a = 0;
            updateParams.b = 0;
            updateParams.c = true;

            builder.o = updateParams;
            builder.d = new ArrayList(productDetailsParamsList);

            q2.e_2 flowParams = builder.a();
            q2.a_2 client = billingClient;
            if (client != null) {
                // Nothing is launched when the client is null, and no error is reported.
                client.b(activity, flowParams);
            }

        }

        else {

            ArrayList arrayList = productDetails.h;
            List productDetailsParamsList = new ArrayList();

            p4_2 productDetailsParamsBuilder = new p4_2();
            productDetailsParamsBuilder.b = productDetails;

            if (productDetails.a() != null) {
                productDetails.a().getClass();
                productDetailsParamsBuilder.c = productDetails.a().c;
            }

            String str = paymentMethod.offerToken;

            // The SubsIap token replaces any token taken from the product details just above.
            productDetailsParamsBuilder.c = str;

            if ((q2.k_2) productDetailsParamsBuilder.b == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (str == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }

            productDetailsParamsList.add(new q2.c_2(productDetailsParamsBuilder));

            builder = new q2.b_2();
            q2.d_2 updateParams = new q2.d_2();
            updateParams.a = 0;
            updateParams.b = 0;
            updateParams.c = true;

            builder.o = updateParams;
            builder.d = new ArrayList(productDetailsParamsList);

            q2.e_2 flowParams = builder.a();
            q2.a_2 client = billingClient;
            if (client != null) {
                client.b(activity, flowParams);
            }

        }

    }

    /**
     * positionHolder was created with 0, so this reads 0 until the holder's value changes; the
     * Number cast unboxes whatever the holder returns.
     */
    public final int getPosition() {
        return ((Number) positionHolder.a(this, delegatedProperties[0])).intValue();
    }

}
