package ads;

/** Event bus event: a banner loaded or failed to load. */
public final class BannerStateEvent {
}
