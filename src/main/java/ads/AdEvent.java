package ads;

/** Event bus event: a screen asks the service for its banner. */
public final class AdEvent {
}
