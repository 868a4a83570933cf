package ads;

/** Event bus event: the consent answer is known; ads load, personalised or not. */
public final class AdRequestEvent {
    public final boolean isAdRequestSuccess;

    public AdRequestEvent(boolean isAdRequestSuccess) {
        this.isAdRequestSuccess = isAdRequestSuccess;
    }
}
