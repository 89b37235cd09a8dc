/*
 * Base for renderers that fill a rectangle of int pixels through computePixels and send them to a
 * PixelSink in accept. It also reports sizes: measureOffset is width times getTotal and
 * measureSpan multiplies that by height. For example, a 10x3 rectangle with getTotal 4 gives 40
 * and 120. The context is fixed at construction and setContext always throws.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.rendering;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;

public abstract class AbstractPixelRenderer implements RectangleMeasurer {
    private final PixelSink canvas;
    private final MemoryScope pixelFormat;

    public AbstractPixelRenderer(PixelSink pixelSink, MemoryScope pixelFormat) {
        canvas = pixelSink;
        this.pixelFormat = pixelFormat;
    }

    @Override
    public final MemoryScope getContext() {
        return pixelFormat;
    }

    @Override
    public final void setContext(MemoryScope pixelFormat) {
        throw new NotSupportedException2();
    }

    @Override
    public final void accept(Rectangle2 rectangle) {
        // The pixels are produced for the same rectangle whose location and right/bottom corner
        // are passed along, so the array matches the region being written.
        canvas.writeRegion(rectangle, computePixels(rectangle),
            rectangle.getLocation(), new Point2(rectangle.getRight(), rectangle.getBottom()));
    }

    @Override
    public final long measureSpan(Rectangle2 rectangle) {
        // Masking reads width and height as unsigned and does the multiplication in long, so large
        // rectangles do not overflow int.
        return (rectangle.getHeight() & 0xFFFFFFFFL) * measureOffset(rectangle);
    }

    @Override
    public final long measureOffset(Rectangle2 rectangle) {
        return (rectangle.getWidth() & 0xFFFFFFFFL) * getTotal();
    }

    protected abstract int[] computePixels(Rectangle2 rectangle);
}
