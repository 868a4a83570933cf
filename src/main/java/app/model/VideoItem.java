package app.model;

/**
 * A saved video: id, display name, path or content URI, date (seconds), duration (seconds), size in
 * bytes and resolution.
 */
public final class VideoItem {
    public final int id;
    public final String name;
    public final String path;
    public final int date;
    public final long duration;
    public final long size;
    public final String resolution;

    public VideoItem(int id, String name, String path, int date, long duration, long size, String resolution) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.date = date;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }
}
