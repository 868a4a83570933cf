package app.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Runs once before view is first drawn, then removes itself. Kind 2 (a snackbar's view) lets the
 * snackbar's message take as many lines as it needs.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final View view;
  public final int kind;

  public PreDrawListener(View view, int kind) {
    this.view = view;
    this.kind = kind;
  }

  @Override
  public boolean onPreDraw() {
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    if (kind == 2) {
      TextView message = view.findViewById(com.google.android.material.R.id.snackbar_text);
      if (message != null) {
        message.setMaxLines(5);
      }
    }
    return true;
  }
}
