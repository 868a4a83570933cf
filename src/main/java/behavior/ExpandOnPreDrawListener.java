/*
 * One-shot pre-draw hook that replays an expanded-state change for an ExpandableBehavior once
 * layout has run. It removes itself on the first call and then, only if the behavior's current
 * state still matches the id captured at construction, passes the widget's expanded flag on
 * through ExpandableBehaviorAccess.
 */
package behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements
    ViewTreeObserver.OnPreDrawListener {
  public final ExpandableWidget fab;
  public final int expandedComponentId;
  public final View view;
  public final ExpandableBehavior expandable;

  public ExpandOnPreDrawListener(
      ExpandableBehavior expandableBehavior,
      View view,
      int expandedComponentId,
      ExpandableWidget fab) {
    this.expandable = expandableBehavior;
    this.view = view;
    this.expandedComponentId = expandedComponentId;
    this.fab = fab;
  }

  @Override
  public final boolean onPreDraw() {
    View view = this.view;
    // Removed first, so it fires exactly once even though it cancels this frame.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    ExpandableBehavior expandableBehavior = this.expandable;
    // Acts only if the behavior's currentState still equals the id captured at construction.
    if (ExpandableBehaviorAccess.currentState(expandableBehavior) == expandedComponentId) {
      ExpandableWidget fab = this.fab;
      // fab must be both a View and a FloatingActionButton, or these casts throw
      // ClassCastException.
      ExpandableBehaviorAccess.onExpandedStateChange(expandableBehavior, (View) fab, view,
          ((FloatingActionButton) fab).isExpanded(), false);
    }
    // Returning false cancels the current draw pass, so the next frame draws with the updated
    // state.
    return false;
  }
}
