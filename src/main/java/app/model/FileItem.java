package app.model;

/**
 * A file or folder: path or document URI, name, whether it is a directory, how many children it
 * has, its size in bytes and its last-modified time.
 */
public final class FileItem {
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public final int childCount;
    public final long size;
    public final int modified;

    public FileItem(String path, String name, boolean isDirectory, int childCount, long size, int modified) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.childCount = childCount;
        this.size = size;
        this.modified = modified;
    }
}
