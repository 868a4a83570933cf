package app.event;

/** Event bus event: saved videos changed; the list reloads. */
public final class VideoDeletedEvent {
    public final boolean isCurrentFile;

    public VideoDeletedEvent(boolean isCurrentFile) {
        this.isCurrentFile = isCurrentFile;
    }
}
