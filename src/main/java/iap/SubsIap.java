package iap;

/**
 * One product offered in the purchase sheet: its details from the store, its period ("Monthly",
 * "Yearly", "Lifetime", ...) and, for a subscription, the offer token to buy it with.
 */
public class SubsIap {
    public final q2.k_2 productDetails;
    public final String period;
    public final String offerToken;

    public SubsIap(q2.k_2 productDetails, String period, String offerToken) {
        this.productDetails = productDetails;
        this.period = period;
        this.offerToken = offerToken;
    }
}
