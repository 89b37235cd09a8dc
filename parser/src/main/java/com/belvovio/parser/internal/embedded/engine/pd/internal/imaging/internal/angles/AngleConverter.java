/*
 * Converts radians to degrees as a float; for example, an angle of pi gives 180.
 */
package com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.angles;

public final class AngleConverter {
  public static float toDegrees(double angle) {
    // degrees per radian
    final double deg = 57.29577951308232;
    return (float) (angle * deg);
  }
}
