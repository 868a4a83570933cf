package app.model;

/**
 * A saved screenshot: its id, date (seconds), size in bytes, display name and path or content URI.
 */
public final class ImageItem {
    public final int id;
    public final int date;
    public final int size;
    public final String name;
    public final String path;

    public ImageItem(int id, int date, int size, String name, String path) {
        this.id = id;
        this.date = date;
        this.size = size;
        this.name = name;
        this.path = path;
    }
}
