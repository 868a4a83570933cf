package ads;

/** Event bus event: a purchase was made. */
public final class PurchaseEvent {
}
