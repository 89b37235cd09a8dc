/*
 * Wraps another PostScript function so that it is evaluated in a triangle's own coordinates. The
 * constructor copies the three points and computes the determinant of point2 and point3 in
 * advance. toPostScript emits code that solves for an input point's weights along the two edges
 * and passes them to the base function.
 */
package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

public class TriangleShadingCode implements PdfFunction {
   private PdfFunction base;
   private PointF point1;
   private PointF point2;
   private PointF point3;
   /**
    * The cross product of point2 and point3, used as the divisor. It must not be 0, so those two
    * points must not be parallel vectors.
    */
   private double area2;

   public TriangleShadingCode(PdfFunction base, PointF point1, PointF point2, PointF point3) {
      this.point1 = new PointF();
      this.point2 = new PointF();
      this.point3 = new PointF();
      this.base = base;
      point1.copyTo(this.point1);
      point2.copyTo(this.point2);
      point3.copyTo(this.point3);
      this.area2 = this.computeDeterminant();
   }

   private double computeDeterminant() {
      double determinant = this.point2.getX() * this.point3.getY() - this.point2.getY() * this.point3.getX();
      return determinant;
   }

   // Moves the point into the coordinates spanned by the triangle's edges, then applies the base function.
   @Override
   public String toPostScript() {
      // Numbers are printed with ten decimals in the invariant culture, so the PostScript always
      // uses a dot as the decimal separator.
      String xOffset = StringHelper.concat(" ", FloatUtil.toStringWithFormatAndProvider(this.point1.getX(), "F10", CultureInfo.getInvariantCulture()), " sub ");
      String yOffset = StringHelper.concat(" ", FloatUtil.toStringWithFormatAndProvider(this.point1.getY(), "F10", CultureInfo.getInvariantCulture()), " sub ");
      String firstCoordinate = StringHelper.concat(" exch ", FloatUtil.toStringWithFormatAndProvider(this.point3.getY(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatUtil.toStringWithFormatAndProvider(this.point3.getX(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", DoubleUtils.toString(this.area2, "F10", CultureInfo.getInvariantCulture()), " div ");
      String secondCoordinate = StringHelper.concat(" ", FloatUtil.toStringWithFormatAndProvider(this.point2.getX(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatUtil.toStringWithFormatAndProvider(this.point2.getY(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", DoubleUtils.toString(this.area2, "F10", CultureInfo.getInvariantCulture()), " div ");
      // On the stack, x y become x' = x - p1.x and y' = y - p1.y. The code then computes u = (x' *
      // p3.y - y' * p3.x) / area2 and v = (y' * p2.x - x' * p2.y) / area2 and leaves u v for the
      // base. For p1 (0,0), p2 (2,0) and p3 (0,4), area2 is 8, and input (1,2) gives u 0.5 and v
      // 0.5.
      return StringHelper.concat(" exch ", xOffset, " exch ", yOffset, " 2 copy ", firstCoordinate, " 3 1 roll ", secondCoordinate, " ", this.base.toPostScript(), " ");
   }
}
