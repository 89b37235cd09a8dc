package com.belvovio.parser.internal.chart.render.internal.rounding;

import com.belvovio.parser.internal.chart.render.internal.transform.PixelSizeChunk;

public class HalfStepRounder implements PixelSizeChunk
{
  @Override
  public double roundX(double value)
  {
    return roundHalfStep(value);
  }

  @Override
  public double roundY(double value)
  {
    return roundHalfStep(value);
  }

  /**
   *  Snaps a value lying slightly above a half step down to the half step.
   * 
   *  @param value The source value.
   *  @return  The rounded value.
   */
  public double roundHalfStep(double value)
  {
    double whole = Math.floor(value);
    double fraction = value - whole;

    // Only fractions in (0.5, 0.531176] move. For example, 3.52 becomes 3.5, while 3.5, 3.6 and
    // 3.2 are returned unchanged.
    if (0.5D < fraction && fraction <= 0.531176)
    {
      return whole + 0.5;
    }
    else
    {
      return value;
    }
  }
}
