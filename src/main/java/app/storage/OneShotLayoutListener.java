/*
 * Runs a continuation once, on the first global layout of the view after this listener is
 * registered.
 */
package app.storage;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final Function0 continuation;

  public OneShotLayoutListener(View view, Function0 continuation) {
    this.view = view;
    this.continuation = continuation;
  }

  @Override
  public final void onGlobalLayout() {
    View view = this.view;
    // The listener removes itself before the continuation runs, so later layout passes cannot
    // invoke it again.
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    continuation.invoke();

  }
}
