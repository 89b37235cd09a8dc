/*
 * Forwards pixel blocks to a PixelFiller after moving each block by a fixed offset set at
 * construction.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class OffsetRasterProcessor implements com.belvovio.parser.internal.graphics.PixelSink {
    private final PixelFiller target;
    private final com.belvovio.parser.internal.graphics.Point2 offset = new com.belvovio.parser.internal.graphics.Point2();

    public OffsetRasterProcessor(PixelFiller sink) {
        this(sink, new com.belvovio.parser.internal.graphics.Point2(0, 0));
    }

    public OffsetRasterProcessor(PixelFiller sink, com.belvovio.parser.internal.graphics.Point2 initialOffset) {
        this.target = sink;
        initialOffset.copyTo(this.offset);
    }

    @Override
    public void consume(com.belvovio.parser.internal.graphics.Rectangle2 area, int[] pixels, com.belvovio.parser.internal.graphics.Point2 offset, com.belvovio.parser.internal.graphics.Point2 size) {
        // Left and top are shifted by the offset and clamped at 0, while width and height pass
        // through as they are and the offset and size arguments go unused. With offset (-5, 3), a
        // block at (2, 4) lands at (0, 7).
        com.belvovio.parser.internal.graphics.Rectangle2 destArea = new com.belvovio.parser.internal.graphics.Rectangle2(
                com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max(0, area.getLeft() + this.offset.getX()),
                com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max(0, area.getTop() + this.offset.getY()),
                area.getWidth(),
                area.getHeight());
        this.target.fill(destArea, pixels);
    }
}
