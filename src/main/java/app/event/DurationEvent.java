package app.event;

/** Event bus event: the elapsed recording time, in seconds. */
public final class DurationEvent {
    public final long duration;

    public DurationEvent(long duration) {
        this.duration = duration;
    }
}
