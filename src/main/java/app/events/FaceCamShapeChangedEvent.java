package app.events;

/** Event bus event: the face-cam shape setting changed. */
public final class FaceCamShapeChangedEvent {
}
