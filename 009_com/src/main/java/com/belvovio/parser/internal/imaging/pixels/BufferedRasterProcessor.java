/*
 * Sits in a chain of ByteRowCallback stages: every row block given to accept is first passed to
 * ProcessTracer.lookup(this).trace with the stored RawDataSettings, then forwarded unchanged to
 * the next callback. The constructor registers the instance with ProcessTracer against the image
 * and release unregisters it, so release belongs at the end of the chain's use;
 * InterlacedBufferProcessor calls it from onDisposed.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class BufferedRasterProcessor implements com.belvovio.parser.internal.graphics.BoundsProvider, com.belvovio.parser.internal.graphics.ByteRowCallback {
    private final com.belvovio.parser.internal.graphics.Rectangle2 bounds = new com.belvovio.parser.internal.graphics.Rectangle2();
    private final com.belvovio.parser.internal.graphics.RawDataSettings options;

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

    private com.belvovio.parser.internal.graphics.ByteRowCallback next;

    public BufferedRasterProcessor(
            com.belvovio.parser.internal.graphics.RasterImage2 image,
            com.belvovio.parser.internal.graphics.Rectangle2 area,
            com.belvovio.parser.internal.graphics.ByteRowCallback callback,
            com.belvovio.parser.internal.graphics.RawDataSettings options) {
        area.copyTo(bounds);

        this.options = options;
        attach(image, callback);
    }

    @Override
    public void accept(com.belvovio.parser.internal.graphics.Rectangle2 area, byte[] bytes, com.belvovio.parser.internal.graphics.Point2 size, com.belvovio.parser.internal.graphics.Point2 origin) {
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.lookup(this).trace(this, area, bytes, this.options, null);
        // Tracing comes before forwarding, so the traced bytes are exactly the ones next receives.
        this.next.accept(area, bytes, size, origin);
    }

    @Override
    public void accept(com.belvovio.parser.internal.graphics.Rectangle2 area, byte[] bytes, com.belvovio.parser.internal.graphics.Point2 size, com.belvovio.parser.internal.graphics.Point2 origin, com.belvovio.parser.internal.graphics.RenderState state) {
        accept(area, bytes, size, origin);
    }

    public void release() {
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.unregister(this);
    }

    /**
     * Registration comes before next is assigned, and both happen only from the constructor.
     */
    private void attach(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.ByteRowCallback next) {
        com.belvovio.parser.internal.graphics.core.tracing.ProcessTracer.register(this, image);
        this.next = next;
    }
}
