package app.filepicker;

/**
 * The screen that shows the recorded videos and reloads them on request.
 */
public interface VideoListView {
    void loadVideos(boolean isCurrentFile);
}
