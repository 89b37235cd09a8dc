/*
 * Int-pixel counterpart of BufferedRasterProcessor: each consume call first passes the area,
 * pixels and the stored IBrushCollection to ProcessTracer.lookup(this).trace, then forwards all
 * arguments to the inner PixelSink. The constructor registers the instance with ProcessTracer for
 * the image, and release unregisters it.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.IBrushCollection;

public class ClippedRasterProcessor implements com.belvovio.parser.internal.graphics.BoundsProvider, com.belvovio.parser.internal.graphics.PixelSink {
    private final com.belvovio.parser.internal.graphics.Rectangle2 bounds = new com.belvovio.parser.internal.graphics.Rectangle2();

    @Override
    public com.belvovio.parser.internal.graphics.Rectangle2 getBounds() {
        return new com.belvovio.parser.internal.graphics.Rectangle2(0, 0, bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public int getWidth() {
        return bounds.getWidth();
    }

    @Override
    public int getHeight() {
        return bounds.getHeight();
    }

    private com.belvovio.parser.internal.graphics.PixelSink inner;
    private IBrushCollection context;

    public ClippedRasterProcessor(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.Rectangle2 area, com.belvovio.parser.internal.graphics.PixelSink sink, IBrushCollection context) {
        area.copyTo(bounds);
        this.context = context;
        attach(image, sink);
    }

    @Override
    public void consume(com.belvovio.parser.internal.graphics.Rectangle2 area, int[] pixels, com.belvovio.parser.internal.graphics.Point2 offset, com.belvovio.parser.internal.graphics.Point2 size) {
        // The brush collection takes the slot where BufferedRasterProcessor passes its
        // RawDataSettings, and tracing runs before the pixels go on.
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.lookup(this).trace(this, area, pixels, this.context, null);
        inner.consume(area, pixels, offset, size);
    }

    public void release() {
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.unregister(this);
    }

    private void attach(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.PixelSink inner) {
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.register(this, image);
        this.inner = inner;
    }
}
