package ads;

/** Event bus event: the in-app product list is ready. */
public final class IapListEvent {
}
