/*
 * Wraps an UndoRedoController so BitmapHistory can ask it to refresh its buttons.
 */
package app.history;

public final class HistoryListener {
  public final UndoRedoController target;

  public HistoryListener(UndoRedoController target) {
    this.target = target;
  }
}
