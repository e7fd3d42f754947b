/*
 * Maps t by linear interpolation between evenly spaced samples in values, which needs two or more
 * entries; t at or past either end returns exactly 0 or 1.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public PiecewiseInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (values.length - 1);
  }

  @Override
  public final float getInterpolation(float t) {
    if(t >= 1f) return 1f;
    if(t <= 0f) return 0f;

    // With five values, t = 0.6 gives i = 2 and leftover 0.4.
    int i = Math.min((int)(t * (values.length - 1)), values.length - 2);
    float leftover = (t - i * step) / step;

    return values[i] + (values[i + 1] - values[i]) * leftover;
  }
}
