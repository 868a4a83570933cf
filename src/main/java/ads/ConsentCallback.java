/*
 * Single-method callback whose onResult receives a boxed Boolean, which may be null.
 */
package ads;

public interface ConsentCallback {
    void onResult(Boolean isPurchased);
}
