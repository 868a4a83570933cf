package app.events;

/** Event bus event: saved screenshots changed; the list reloads. */
public final class ImageDeletedEvent {
    public final boolean refresh;

    public ImageDeletedEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
