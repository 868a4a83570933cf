package app.sort;

import java.util.Comparator;

import app.model.ImageItem;
import app.model.VideoItem;

/**
 * Orders the loaded lists newest first: the IMAGES kinds compare screenshots (MediaStore rows,
 * files), the VIDEOS kinds compare videos (MediaStore rows, files).
 */
public final class SortComparator implements Comparator<Object> {
    public static final int IMAGES_FROM_MEDIA_STORE = 9;
    public static final int IMAGES_FROM_FILES = 10;
    public static final int VIDEOS_FROM_MEDIA_STORE = 11;
    public static final int VIDEOS_FROM_FILES = 12;

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case IMAGES_FROM_MEDIA_STORE:
            case IMAGES_FROM_FILES:
                return Integer.compare(((ImageItem) second).date, ((ImageItem) first).date);
            default:
                return Integer.compare(((VideoItem) second).date, ((VideoItem) first).date);
        }
    }
}
