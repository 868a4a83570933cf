/*
 * Moves a sliding indicator's left and right edges linearly from their start to their end values
 * on each animation frame. It redraws only when a rounded edge actually changes.
 */
package app.tabs;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public final class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final int endLeft;
  public final int endRight;
  public final SlidingIndicator indicator;
  public final int startLeft;
  public final int startRight;

  public IndicatorAnimatorListener(SlidingIndicator indicator, int startLeft, int endLeft, int startRight, int endRight) {
    this.indicator = indicator;
    this.startLeft = startLeft;
    this.endLeft = endLeft;
    this.startRight = startRight;
    this.endRight = endRight;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float animatedFraction = animator.getAnimatedFraction();
    SlidingIndicator slidingIndicator = this.indicator;
    slidingIndicator.tabLayout.getClass();
    // For example, startLeft 100, endLeft 300 and a fraction of 0.25 give round(200 × 0.25) + 100
    // = 150.
    int left = Math.round((endLeft - startLeft) * animatedFraction) + startLeft;
    slidingIndicator.tabLayout.getClass();
    int right = Math.round(animatedFraction * (endRight - startRight)) + startRight;
    // Small fractions often round to the same pixels. Skipping those frames avoids extra
    // invalidations.
    if (left != slidingIndicator.currentLeft || right != slidingIndicator.currentRight) {
      slidingIndicator.currentLeft = left;
      slidingIndicator.currentRight = right;
      ViewCompat.postInvalidateOnAnimation(slidingIndicator);
    }
  }
}
