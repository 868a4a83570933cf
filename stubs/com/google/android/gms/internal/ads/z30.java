// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not rebuilt here: it answers unpaid, with no products.
package com.google.android.gms.internal.ads;

/** QueryProductDetailsParams.Product.Builder under its shrunk name: a the product id, b its type, a() builds. */
public final class z30 {
    public String a;
    public String b;

    public Product a() {
        if (a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new Product(a, b);
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }
}
