/*
 * Moves a shared BitmapHistory's index one step back for undo or one step forward for redo, then
 * hands the bitmap that is now current to the activity. The index change, getCurrent and
 * notifyListeners run together under the history's lock. notifyListeners calls updateButtons on
 * each listener's controller, which shows undo only when index-1 is a valid position and redo only
 * when index+1 is. The activity gets the bitmap outside the lock, and only when it exists and is
 * not recycled.
 */
package app.history;

import android.graphics.Bitmap;
import android.view.View;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

public final class UndoRedoController implements View.OnClickListener {

    public HistoryListener listener;
    public BitmapHistory history;
    public View undoButton;
    public View redoButton;
    public EditImageActivity activity;

    public final void redo() {
        BitmapHistory history = this.history;
        Bitmap bitmap = null;
        // This is the same monitor as BitmapHistory's synchronized methods, so a push cannot land
        // between moving index and reading the bitmap.
        synchronized (history) {
            history.index = history.index + 1;
            bitmap = history.getCurrent();
            history.notifyListeners();

        }
        if (bitmap != null && !bitmap.isRecycled()) {
            activity.t(bitmap, false);
        }
    }

    /**
     * Example: with three entries and index 2, undo shows and redo hides; with index 0, undo hides
     * and redo shows.
     */
    public final void updateButtons() {
        int undoVisibility = View.INVISIBLE;
        // 判断是否能够Undo
        if (history.index - 1 >= 0 && history.index - 1 < history.bitmaps.size()
        ) {
            undoVisibility = View.VISIBLE;
        }
        undoButton.setVisibility(undoVisibility);
        // 判断是否能够redo
        int redoVisibility = View.INVISIBLE;
        if (history.index + 1 >= 0 && history.index + 1 < history.bitmaps.size()) {
            redoVisibility = View.VISIBLE;
        }
        redoButton.setVisibility(redoVisibility);
    }

    @Override
    public final void onClick(View v){

        if (v == undoButton) {
            BitmapHistory history = this.history;
            Bitmap bitmap = null;
            synchronized (history) {
                history.index--;
                bitmap = history.getCurrent();
                history.notifyListeners();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                activity.t(bitmap, false);
            }
        }
        else if(v == redoButton) {
            redo();
        }
    }
}
