package behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements
    ViewTreeObserver.OnPreDrawListener {
  public final d6.a_2 fab;
  public final int expandedComponentId;
  public final View view;
  public final ExpandableBehavior expandable;

  public ExpandOnPreDrawListener(
      ExpandableBehavior expandableBehavior,
      View view,
      int expandedComponentId,
      d6.a_2 fab) {
    this.expandable = expandableBehavior;
    this.view = view;
    this.expandedComponentId = expandedComponentId;
    this.fab = fab;
  }

  @Override
  public final boolean onPreDraw() {
    View view = this.view;
    // One-shot listener: it removes itself first so the check runs on the first pre-draw only.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    ExpandableBehavior expandableBehavior = this.expandable;
    // Acts only if the behavior's a still equals the id captured at construction.
    if (expandableBehavior.a == expandedComponentId) {
      d6.a_2 fab = this.fab;
      expandableBehavior.s((View) fab, view,
          ((FloatingActionButton) fab).B.a, false);
    }
    // Returning false cancels this drawing pass.
    return false;
  }
}
