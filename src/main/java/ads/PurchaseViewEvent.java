package ads;

/** Event bus event: the purchase sheet is to be shown in the activity named. */
public final class PurchaseViewEvent {
    public final String className;

    public PurchaseViewEvent(String className) {
        this.className = className;
    }
}
