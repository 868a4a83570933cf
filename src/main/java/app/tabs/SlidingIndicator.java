/*
 * Holds the tab views in a row and draws the selected-tab line along its bottom, from currentLeft
 * to currentRight. The edges come from setIndicatorPosition while the pager scrolls, from an
 * animation when a tab is picked, and from the selected tab again after each layout. Edges of -1
 * mean no line is drawn.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views of a CustomTabLayout, with the selected-tab line drawn under it between
 * currentLeft and currentRight.
 */
public final class SlidingIndicator extends LinearLayout {
  public final CustomTabLayout tabLayout;
  /**
   * Stays -1 until a selected tab has been laid out with a width; draw skips any negative edge.
   */
  public int currentLeft = -1;
  public int currentRight = -1;
  int indicatorHeight;
  final Paint paint = new Paint();
  ValueAnimator animator;
  int selectedPosition = -1;
  float selectionOffset;

  public SlidingIndicator(CustomTabLayout tabLayout, Context context) {
    super(context);
    this.tabLayout = tabLayout;
    // LinearLayout skips drawing when it has no background, and the line would then never be
    // painted.
    setWillNotDraw(false);
  }

  void setIndicatorPosition(int position, float offset) {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
    selectedPosition = position;
    selectionOffset = offset;
    updateIndicatorPosition();
  }

  void updateIndicatorPosition() {
    View selected = getChildAt(selectedPosition);
    int left = -1;
    int right = -1;
    // A tab not yet measured has width 0, so both edges stay -1 and the line is hidden.
    if (selected != null && selected.getWidth() > 0) {
      left = selected.getLeft();
      right = selected.getRight();
      View next = getChildAt(selectedPosition + 1);
      if (selectionOffset > 0f && next != null) {
        // With the selected tab at 0–300, the next at 300–600 and offset 0.5, the line spans
        // 150–450.
        left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
        right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
      }
    }
    // Redraws only when an edge actually moved.
    if (left != currentLeft || right != currentRight) {
      currentLeft = left;
      currentRight = right;
      postInvalidateOnAnimation();
    }
  }

  void animateIndicatorToPosition(int position, int duration) {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
    View target = getChildAt(position);
    // Without a target tab, or before any line has been placed, there is nothing to animate from,
    // so the line jumps.
    if (target == null || currentLeft < 0) {
      setIndicatorPosition(position, 0f);
      return;
    }
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(new IndicatorAnimatorListener(
        this, currentLeft, target.getLeft(), currentRight, target.getRight()));
    // Set to the target now, so a layout during the animation snaps the line to the target tab.
    selectedPosition = position;
    selectionOffset = 0f;
    animator = valueAnimator;
    valueAnimator.start();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // A new layout can move the tabs away from the edges the animator captured, so it is stopped
    // and the line recomputed.
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
    updateIndicatorPosition();
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (currentLeft >= 0 && currentRight > currentLeft && indicatorHeight > 0) {
      // In a 48 px row with indicatorHeight 4, the line covers y 44 to 48.
      canvas.drawRect(currentLeft, getHeight() - indicatorHeight, currentRight, getHeight(), paint);
    }
  }
}
