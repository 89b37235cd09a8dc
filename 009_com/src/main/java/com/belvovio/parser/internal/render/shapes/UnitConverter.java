/*
 * Converts lengths between points, at 72 per inch, and pixels, millimetres, inches and EMUs. Pixel
 * conversions default to 96 dpi, so 72 points are 96 pixels and 96 pixels are 72 points.
 */
package com.belvovio.parser.internal.render.shapes;

public class UnitConverter {
   public static double pointsToPixels(double inPoints) {
      return pointsToPixelsAtDpi(inPoints, 96.0D);
   }

   public static double pointsToPixelsAtDpi(double inPoints, double inDpi) {
      return inPoints / 72.0D * inDpi;
   }

   public static int pointsToPixelsRounded(double inPoints) {
      return MathUtils.roundToInt(pointsToPixels(inPoints));
   }

   public static int pointsToPixelsRoundedAtDpi(double inPoints, double inDpi) {
      return MathUtils.roundToInt(pointsToPixelsAtDpi(inPoints, inDpi));
   }

   public static double mmToPoints(double inMm) {
      // 2.834645669291339 is 72 / 25.4, the number of points per millimetre, so 10 mm is about
      // 28.35 points.
      return inMm * 2.834645669291339D;
   }

   public static int mmToPointsRounded(double inMm) {
      return MathUtils.roundToInt(mmToPoints(inMm));
   }

   public static double pixelsToPoints(double inPixels) {
      return pixelsToPointsAtDpi(inPixels, 96.0D);
   }

   public static double pixelsToPointsAtDpi(double inPixels, double inDpi) {
      return inPixels / inDpi * 72.0D;
   }

   public static double pointsToInches(double inPoints) {
      return inPoints / 72.0D;
   }

   public static double pointsToMillimeters(double inPoints) {
      return inPoints / 2.834645669291339D;
   }

   /**
    * There are 12700 EMUs per point; emuToInches divides by 914400, which is 72 times 12700. The
    * rounded variants round through MathUtils.roundToInt.
    */
   public static int pointsToEmus(double inPoints) {
      return MathUtils.roundToInt(inPoints * 12700.0D);
   }

   public static double emuToInches(int inEmu) {
      return inEmu / 914400.0D;
   }
}
