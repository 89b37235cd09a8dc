/*
 * Adapts a frame to the RectangleConsumer callback: each accepted rectangle is passed to the
 * frame's processRectangle with the raw data settings and row callback fixed at construction. The
 * same settings and callback are reused for every rectangle, and nothing is kept between calls.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * RasterPainter — processes a rectangle with fixed raw data settings and callback.
 */
public class RasterPainter implements RectangleConsumer {

    private final FrameSettings painter;
    private final ByteRowCallback paintMode;
    private final RawDataSettings region;

    public RasterPainter(FrameSettings painter, ByteRowCallback paintMode, RawDataSettings region) {
        this.painter = painter;
        this.paintMode = paintMode;
        this.region = region;
    }

    @Override
    public void accept(Rectangle2 rect) {
        painter.processRectangle(rect, region, paintMode);
    }
}
