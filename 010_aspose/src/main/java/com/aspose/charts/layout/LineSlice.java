/*
 * Wraps a PathSegment plus a line width and reads the segment's values under line-oriented names:
 * the margin from X, the offset from the left edge, the level from the right edge and the slot
 * from the type code. Its flag queries map to isLine, isMove, isFlagged, isCurve and isClose.
 */
package com.aspose.charts.layout;

import com.aspose.slides.internal.system.drawing.RectangleF;

public class LineSlice
{
  public float getMargin()
  {
    return data.getX();
  }

  public LineSlice()
  {

  }

  public LineSlice(PathSegment data, float lineWidth)
  {
    this.data = data;
    this.lineWidth = lineWidth;
  }

  /**
   * rightEdge becomes the line width, not the segment's right edge, and the rectangle is copied
   * before it goes into the new segment.
   */
  public LineSlice(float leftEdge, float rightEdge, RectangleF glyphMark, byte sliceType)
  {
    data = new PathSegment(leftEdge, glyphMark.copy(), sliceType);
    lineWidth = rightEdge;
  }

  public float getLineWidth()
  {
    return lineWidth;
  }

  public RectangleF getBounds()
  {
    return data.getBounds();
  }

  public float getOffset()
  {
    return data.getLeftEdge();
  }

  public boolean isBreakable()
  {
    return data.isLine();
  }

  public boolean isHyphenated()
  {
    return data.isMove();
  }

  public boolean isLast()
  {
    return data.isFlagged();
  }

  public float getLevel()
  {
    return data.getRightEdge();
  }

  public int getSlot()
  {
    return data.getTypeCode();
  }

  public boolean isEmpty()
  {
    return data.isCurve();
  }
  public boolean isMirrored()
  {
    return data.isClose();
  }

  private PathSegment data;
  private float lineWidth;
}
