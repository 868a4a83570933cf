package app.event;

/** Event bus event: the user closed the recorder from its notification. */
public final class CloseServiceEvent {
}
