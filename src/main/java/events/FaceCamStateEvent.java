package events;

/** Event bus event: the face-cam setting was turned on or off. */
public final class FaceCamStateEvent {
    public final boolean enabled;

    public FaceCamStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
