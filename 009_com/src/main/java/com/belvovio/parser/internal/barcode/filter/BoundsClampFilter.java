/*
 * apply runs the wrapped filter first and then clampPoints on the same interleaved x,y array, in
 * place. clampPoints walks in from each end of the array and ends a pass at the first point
 * needing no change, so only leading and trailing runs of edge points move.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.imaging.barcode.internal.exceptions.InvalidDataException;

/**
 * Runs the wrapped filter, then pulls coordinates lying one step outside
 * the bounds back onto the nearest edge.
 */
public class BoundsClampFilter extends PointFilter {
  /*********************************************************************************
   * Fields
   ********************************************************************************/
  private final PointFilter next;
  /**
   * Exclusive upper bounds, truncated to int in clampPoints; both stay 0 until setOffset is
   * called.
   */
  private float offsetX, offsetY;

  /*********************************************************************************
   * Public Methods
   ********************************************************************************/
  public BoundsClampFilter(PointFilter next)
  {
    this.next = next;
  }

  public void setOffset(float dx, float dy)
  {
    this.offsetX = dx;
    this.offsetY = dy;
  }

  /*********************************************************************************
   * Private Methods
   ********************************************************************************/
  private void clampPoints(float[] points)
  {
    final int maxX = (int) offsetX;
    final int maxY = (int) offsetY;

    // Preliminary forward pass
    boolean modified = true;
    // x sits at even and y at odd indexes, so the array length must be even. The int cast
    // truncates toward zero, so -0.5 reads as 0 and is left alone.
    for (int i = 0; i < points.length && modified; i += 2) {
      modified = false;
      int x = (int) points[i + 0];
      int y = (int) points[i + 1];
      // With maxX 100, x = 101 drops to 100 and is then stored as 99, while x = 102 ends the pass
      // with no change.
      if (x > maxX) x--;
      if (y > maxY) y--;

      // Bounds
      if (x < -1 || x > maxX || y < -1 || y > maxY) return;

      if (x == -1) {
        modified = true;
        points[i + 0] = 0;
      } else if (x == maxX) {
        modified = true;
        points[i + 0] = maxX - 1;
      }
      if (y == -1) {
        modified = true;
        points[i + 1] = 0;
      } else if (y == maxY) {
        modified = true;
        points[i + 1] = maxY - 1;
      }
    }

    // Backward pass
    modified = true;
    // Mirrors the forward pass from the last pair but has no decrement step, so a point still past
    // the bound here throws instead of returning.
    for (int i = points.length - 2; i >= 0 && modified; i -= 2) {
      modified = false;
      int x = (int) points[i + 0];
      int y = (int) points[i + 1];
      if (x < -1 || x > maxX || y < -1 || y > maxY) throw new InvalidDataException();
      if (x == -1) {
        modified = true;
        points[i + 0] = 0;
      } else if (x == maxX) {
        modified = true;
        points[i + 0] = maxX - 1;
      }
      if (y == -1) {
        modified = true;
        points[i + 1] = 0;
      } else if (y == maxY) {
        modified = true;
        points[i + 1] = maxY - 1;
      }
    }
  }

  /*********************************************************************************
   * Overridden Methods
   ********************************************************************************/
  @Override
  public void apply(float[] points)
  {
    next.apply(points);
    clampPoints(points);
  }
}
