/*
 * Keeps an undo/redo list of at most maxSize (10) bitmaps, with index marking the current one and
 * -1 meaning none. push recycles every entry after index, appends the new bitmap (or moves an
 * identical instance to the end), recycles the oldest entries past maxSize, points index at the
 * last entry and tells listeners so their controllers refresh buttons. Callers move index directly
 * while holding this object's lock, which is the same monitor its synchronized methods use.
 */
package app.history;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BitmapHistory {

    public final LinkedList<Bitmap> bitmaps = new LinkedList<>();
    public final int maxSize;
    public int index = -1;
    public final ArrayList<HistoryListener> listeners = new ArrayList<>(2);

    public BitmapHistory() {
        this.maxSize = 10;
    }

    public final Bitmap getCurrent() {
        if (index < 0 || index >= bitmaps.size()) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(this.index);
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                return bitmap;
            }
        }
        return null;
    }

    public final synchronized boolean isAtLast() {
        return this.index == this.bitmaps.size() - 1;
    }

    public final void notifyListeners() {
        for (HistoryListener listener : listeners) {
            listener.target.updateButtons();
        }
    }

    public final synchronized void push(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        // Example: with five entries and index 1, entries 4, 3 and 2 are recycled, so the new
        // bitmap replaces the redo branch.
        while (!isAtLast()) {
            Bitmap last = bitmaps.pollLast();
            if (last != null && !last.isRecycled()) {
                last.recycle();
            }
        }
        Bitmap duplicate = null;

        for (Bitmap b : bitmaps) {
            if (bitmap == b && !bitmap.isRecycled()) {
                duplicate = bitmap;
                break;
            }
        }
        if (duplicate != null) {
            bitmaps.remove(duplicate);
            bitmaps.addLast(duplicate);
        } else {
            bitmaps.addLast(bitmap);
        }
        trimToMaxSize();
        this.index = this.bitmaps.size() - 1;
        notifyListeners();
    }

    public final synchronized void trimToMaxSize() {
        // Example: pushing an eleventh bitmap recycles the first one, which leaves ten.
        while (this.bitmaps.size() > this.maxSize) {
            Bitmap removed = this.bitmaps.pollFirst();
            if (removed != null && !removed.isRecycled()) {
                removed.recycle();
            }
        }
    }
}
