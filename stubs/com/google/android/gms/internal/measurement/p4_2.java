// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package com.google.android.gms.internal.measurement;

/**
 * Two roles under one shrunk name: the billing event logger (A(event), B(event)) and the
 * ProductDetailsParams builder (b the product, c the offer token).
 */
public final class p4_2 {
    public Object b;
    public Object c;

    public void A(Object event) {
    }

    public void B(Object event) {
    }
}
