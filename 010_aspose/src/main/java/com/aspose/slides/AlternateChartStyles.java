/*
 * Builds a new GeometryGuides on each call, with no adjust values or guide formulas and two fixed
 * PathData entries, each sized 10 by 10.
 */
package com.aspose.slides;

class AlternateChartStyles {
   public static GeometryGuides create() {
      return new GeometryGuides(new AdjustValue[0], new GuideFormula[0], null, null, new PathData[]{new PathData(new byte[]{1, 2, 1, 2, 1, 2}, new long[]{0L, 0L, 10L, 10L, 0L, 10L, 10L, 0L, 5L, 0L, 5L, 10L}, 10L, 10L, (byte)0, true, false), new PathData(new byte[]{1, 2, 2, 2, 0}, new long[]{0L, 0L, 0L, 10L, 10L, 10L, 10L, 0L}, 10L, 10L, (byte)1, false, true)}, null, null);
   }
}
