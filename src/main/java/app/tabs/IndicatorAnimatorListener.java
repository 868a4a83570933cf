package app.tabs;

import android.animation.ValueAnimator;

import java.util.WeakHashMap;

import androidx.core.util.Pools;

import androidx.core.view.ViewCompat;

/**
 * Moves both indicator edges linearly from start to end as the animation runs.
 */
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
  public final void onAnimationUpdate(ValueAnimator animator1) {
    float animatedFraction = animator1.getAnimatedFraction();
    SlidingIndicator slidingIndicator = this.indicator;
    Pools.Pool pool = CustomTabLayout.pool;
    // This throws NullPointerException if the indicator has no tab layout.
    slidingIndicator.tabLayout.getClass();
    int right = this.endLeft;
    int left = this.startLeft;
    // For example, startLeft 100, endLeft 300 and fraction 0.25 give round(200 * 0.25) + 100 =
    // 150.
    int round = Math.round((right - left) * animatedFraction) + left;
    slidingIndicator.tabLayout.getClass();
    int right2 = this.endRight;
    int left2 = this.startRight;
    int round2 = Math.round(animatedFraction * (right2 - left2)) + left2;
    // The refresh below runs only when a rounded edge actually moved.
    if (round != slidingIndicator.currentLeft || round2 != slidingIndicator.currentRight) {
      slidingIndicator.currentLeft = round;
      slidingIndicator.currentRight = round2;
      ViewCompat.postInvalidateOnAnimation(slidingIndicator);
    }
  }
}
