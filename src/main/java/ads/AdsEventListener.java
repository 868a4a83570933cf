package ads;

/**
 * Marks an activity that takes the ad, consent and purchase events of the event bus (AdRequestEvent,
 * AdsLoadedEvent, AskConsentEvent, IapListEvent, ProChangedEvent, PurchaseViewEvent, PurchaseEvent)
 * in its own subscriber methods.
 */
public interface AdsEventListener {
}
