package events;

/** Event bus event: saved items were removed; the service refreshes its notification. */
public final class RefreshEvent {
}
