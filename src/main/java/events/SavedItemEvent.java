package events;

/** Event bus event: a recording was saved at this path or URI. */
public final class SavedItemEvent {
    public final String path;

    public SavedItemEvent(String path) {
        this.path = path;
    }
}
