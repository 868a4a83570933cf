/*
 * Shared interpolator instances plus fraction helpers for animations; clampedLerp maps a sub-range
 * of progress onto lerp, and lerpInt works on whole numbers.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.ui.FloatOps;

public abstract class InterpolatorUtils {

  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  /**
   * Delegates to FloatOps.interpolate, passing endValue first and startValue twice; the actual
   * formula lives there.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return FloatOps.interpolate(endValue, startValue, fraction, startValue);
  }

  public static float clampedLerp(
      float startValue,
      float endValue,
      float startFraction,
      float endFraction,
      float numerator) {
    // Outside [startFraction, endFraction] the result is pinned to an end value; inside, progress
    // is rescaled, e.g. startFraction 0.2, endFraction 0.6, numerator 0.4 passes
    // (0.4-0.2)/(0.6-0.2)=0.5 to lerp. Equal start and end fractions never reach the division,
    // since numerator always meets one of the first two tests.
    return numerator <= startFraction ? startValue
        : numerator >= endFraction ? endValue
            : lerp(startValue, endValue, (numerator - startFraction) / (endFraction - startFraction));
  }

  public static int lerpInt(float fraction, int startValue, int endValue) {
    // Math.round rounds halves up, so fraction 0.25 from 10 to 20 gives round(2.5)=3, then 13.
    // Fractions outside 0..1 extrapolate past the ends.
    return Math.round(fraction * (endValue - startValue)) + startValue;
  }

  public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

  public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

  public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

  public static final DecelerateInterpolator decelerateInterpolator =
      new DecelerateInterpolator();
}
