/*
 * Holds one detected barcode's position: its angle, four corner points, a PointQuad built from the
 * same points, and the rectangle that bounds that quad. The package-private constructor fills all
 * of these from a RecognitionResult region, converting each corner with Point2.toPoint. Equality
 * and hashing use only the angle and the corners.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.drawing.Point2;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.results.RecognitionResult;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.StringUtil;

import java.awt.Point;
import java.awt.Rectangle;

public final class BarcodeDetection
{
  private PointQuad quadrangle = new PointQuad();
  private double angle;
  private Point[] corners;
  private Rectangle bounds = new Rectangle();
    
  public double getAngle()
  {
    return this.angle;
  }

  public Rectangle getBounds()
  {
    return this.bounds;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof BarcodeDetection))
      return false;
    BarcodeDetection c = (BarcodeDetection)obj;
    // Angles are compared with exact double equality, and corners are compared in order after
    // conversion to float points.
    if (getAngle() != c.getAngle()) return false;
    if (this.corners.length != c.corners.length) return false;
    for (int i = 0; i < this.corners.length; i++)
    {
      Point thisPoint = this.corners[i];
      Point objPoint = c.corners[i];
      if (Point2.notEquals(Point2.toPointF(thisPoint), Point2.toPointF(objPoint))) {
        return false;
      }
    }
    return true;
  }

  public int hashCode()
  {
    // XORs the corner hashes onto 31, ignoring the angle and the corner order. Equal detections
    // have equal corners, so they still get equal hashes.
    int hash = 31;
    for (int i = 0; i < this.corners.length; i++)
      hash ^= this.corners[i].hashCode();
    return hash;
  }
    
  public String toString()
  {
    // The doubled braces print literal braces, so the quad text appears inside { } after the
    // angle.
    return StringUtil.format("Angle = {0}, Quadrangle = {{{1}}}", new Object[] { ArrayTypes.box(this.angle), this.quadrangle.toString() });
  }

  BarcodeDetection(RecognitionResult barcode)
  {
    this.corners = new Point[] { Point2.toPoint(barcode.region.first), Point2.toPoint(barcode.region.second), Point2.toPoint(barcode.region.third), Point2.toPoint(barcode.region.fourth) };

    this.angle = barcode.angle;

    // The quad is built from fresh conversions of the same four region points, and bounds is
    // derived from it, replacing the empty defaults set when the fields were initialised.
    this.quadrangle = new PointQuad(Point2.toPoint(barcode.region.first), Point2.toPoint(barcode.region.second), Point2.toPoint(barcode.region.third), Point2.toPoint(barcode.region.fourth));
    this.bounds = this.quadrangle.toRectangle();
  }
}
