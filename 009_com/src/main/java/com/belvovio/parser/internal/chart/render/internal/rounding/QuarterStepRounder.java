package com.belvovio.parser.internal.chart.render.internal.rounding;

import com.belvovio.parser.internal.chart.render.internal.transform.PixelSizeChunk;

class QuarterStepRounder implements PixelSizeChunk
{
  @Override
  public double roundX(double value)
  {
    return quantizeToStep(value, 0.125d);
  }

  @Override
  public double roundY(double value)
  {
    return quantizeToStep(value, 0.25d);
  }

  /**
   * Quantizes the value to step.
   * 
   * @param value The source value.
   * @param step The step.
   * @return A quantized double value.
   */
  public double quantizeToStep(double value, double step)
  {
    double epsilon = 0.002;
    double limit = step - epsilon;
    double offset = value % step;

    if (value < 0)
    {
      // Java's % keeps the sign of value, so negative values move toward zero (-1.01 to -1.0),
      // unless they lie within epsilon of the step below (-1.124 to -1.125).
      return Math.abs(offset) < limit
          ? value - offset
          : value - step - offset;
    }
    else
    {
      // Positive values move up to the next step (1.01 to 1.125), unless they lie within epsilon
      // of the step below (1.001 to 1.0).
      return offset < epsilon
          ? value - offset
          : value + step - offset;
    }
  }
}
