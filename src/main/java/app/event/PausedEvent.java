package app.event;

/** Event bus event: the recording was paused or resumed. */
public final class PausedEvent {
    public final boolean paused;

    public PausedEvent(boolean paused) {
        this.paused = paused;
    }
}
