/*
 * Describes an indexed run of laid-out positions. It offers per-position queries and updates for
 * outline, bounds, metrics, transform and a flag, bulk int and float reads, and whole-run outline
 * and bounds. length2 gives the position count that the index arguments refer to.
 */
package com.aspose.charts.layout;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.charts.text.layout.LayoutContext;

public interface Segment
{
  PathGeometry outlineAt(int index);

  PathGeometry flatOutlineAt(int index);

  RectangleF boundsAt(int index);

  LayoutMetrics getParent();

  int offsetOf(int index);

  int[] readInts(int start, int length, int[] buffer);

  PointF metricsAt(int index);

  /**
   * The composite implementation sizes float buffers at two entries per position, so a call writes
   * length pairs starting at buffer index 0.
   */
  float[] readFloats(int start, int length, float[] buffer);

  Matrix transformAt(int index);

  PathGeometry clipOutlineAt(int index);

  RectangleF bounds();

  void applyMetrics(int index, PointF offset);

  void applyTransform(int index, Matrix matrix);

  void setFlag(int index, boolean flag);

  boolean isFlagAt(int index);

  int length2();

  PathGeometry copyOutline();

  RectangleF extent();

  PathGeometry offsetOutline(float dx, float dy);

  RectangleF boundsWithin(LayoutContext context);
}
