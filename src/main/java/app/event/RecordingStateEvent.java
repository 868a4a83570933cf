package app.event;

/**
 * Event bus event: the recorder's state. processing is set while a stopped recording is being
 * saved; pauseDisabled while audio is captured on its own, which cannot pause.
 */
public final class RecordingStateEvent {
    public final boolean recording;
    public final boolean processing;
    public final boolean pauseDisabled;

    public RecordingStateEvent(boolean recording, boolean processing, boolean pauseDisabled) {
        this.recording = recording;
        this.processing = processing;
        this.pauseDisabled = pauseDisabled;
    }
}
