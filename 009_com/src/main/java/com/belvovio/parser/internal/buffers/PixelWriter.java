/*
 * Adapts the RowProcessor callback to a ByteSink: each processed block of pixels is written to the
 * sink under a copy of its rectangle, and both point arguments are ignored.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;

public class PixelWriter
  implements RowProcessor
{
  private final ByteSink target;

  public PixelWriter(ByteSink paramByteSink)
  {
    this.target = paramByteSink;
  }

  @Override
  public void process(Rectangle2 paramRectangle2, int[] paramArrayOfInt, Point2 paramPoint2, Point2 paramPoint21) {
    this.target.writePixels(paramRectangle2.copy(), paramArrayOfInt);
  }
}
