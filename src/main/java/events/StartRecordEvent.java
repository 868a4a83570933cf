package events;

/** Event bus event: the countdown ended; recording starts. */
public final class StartRecordEvent {
}
