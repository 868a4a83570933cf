/*
 * Wraps a single AdBannerManager reference that is fixed at construction.
 */
package ads;

public final class AdHolder {

    public final AdBannerManager adHandler;

    public AdHolder(AdBannerManager adHandler) {
        this.adHandler = adHandler;
    }
}
