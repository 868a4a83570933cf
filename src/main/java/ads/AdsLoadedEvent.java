package ads;

/** Event bus event: the ad SDK finished loading. */
public final class AdsLoadedEvent {
}
