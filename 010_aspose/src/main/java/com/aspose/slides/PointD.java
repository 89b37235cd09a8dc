/*
 * A mutable point with double coordinates. It converts to and from float points, and offers
 * copying, cloning and exact value equality in the same pattern as the other value types.
 */
package com.aspose.slides;

class PointD extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
  private double xCoord;
  private double yCoord;

  public PointD() {
  }

  public double getXCoord() {
    return xCoord;
  }

  public double getYCoord() {
    return yCoord;
  }

  public PointD(double xCoord, double yCoord) {
    this.xCoord = xCoord;
    this.yCoord = yCoord;
  }

  /**
   * Narrows both coordinates to float, so precision is lost. For example, 0.1 becomes the nearest
   * float, and converting back does not return exactly 0.1. The point must be non-null.
   */
  public static com.aspose.slides.internal.system.drawing.PointF toFloatPoint(PointD point) {
    return new com.aspose.slides.internal.system.drawing.PointF((float) point.xCoord, (float) point.yCoord);
  }

  public static PointD fromFloatPoint(com.aspose.slides.internal.system.drawing.PointF point) {
    // Widens the float coordinates to double, which loses nothing.
    return new PointD(point.getX(), point.getY());
  }

  public void copyTo(PointD target) {
    target.xCoord = this.xCoord;
    target.yCoord = this.yCoord;
  }

  public PointD copy() {
    PointD result = new PointD();

    copyTo(result);

    return result;
  }

  @Override
  public Object clone() {
    return copy();
  }


  private boolean valuesEqual(PointD second) {
    // Uses exact double equality. A point with a NaN coordinate is never equal to a copy of
    // itself, and counts as equal only through the reference check in equals.
    return ((second.xCoord == this.xCoord) && (second.yCoord == this.yCoord));
  }

  @Override public boolean equals(Object obj) {
    // When assertions are disabled, a null argument falls through to the reference check and
    // returns false.
    assert (null != obj);

    if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj)) {
      return false;
    }

    if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj)) {
      return true;
    }

    if (!(obj instanceof PointD)) {
      return false;
    }

    return valuesEqual((PointD) obj);
  }

  /**
   * op1 must be non-null.
   */
  public static boolean areEqual(PointD op1, PointD op2) {
    return op1.equals(op2);
  }

  @Override
  public Object Clone() {
    return copy();
  }

  @Override public void CloneTo(Object target) {
    // Throws ClassCastException unless the target is a PointD.
    copyTo((PointD) target);
  }
}
