package app.event;

/** Event bus event: progress of the video being processed, out of 100. */
public final class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
