package app.filepicker;

/**
 * The screen that shows the screenshots and reloads them on request.
 */
public interface ImageListView {
    void loadScreenshots(boolean refresh);
}
