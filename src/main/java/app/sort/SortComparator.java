package app.sort;

import java.util.Comparator;

import app.model.ImageItem;
import app.model.VideoItem;

/**
 * Orders the loaded lists newest first: 9 and 10 compare screenshots (MediaStore rows, files),
 * 11 and 12 compare videos (MediaStore rows, files).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 9:
            case 10:
                return Integer.compare(((ImageItem) second).date, ((ImageItem) first).date);
            default:
                return Integer.compare(((VideoItem) second).date, ((VideoItem) first).date);
        }
    }
}
