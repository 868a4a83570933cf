package app.events;

/** Event bus event: the face-cam size setting changed. */
public final class FaceCamSizeChangedEvent {
}
