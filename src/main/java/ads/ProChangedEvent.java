package ads;

/** Event bus event: the pro state changed. */
public final class ProChangedEvent {
    public final boolean isPro;

    public ProChangedEvent(boolean isPro) {
        this.isPro = isPro;
    }
}
