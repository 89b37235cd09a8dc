/*
 * Renders empty pixels: computePixels returns a new int array of width times height, which Java
 * fills with zeros, so accept writes zero values over the region. getTotal of 4 makes
 * measureOffset four units per pixel.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.rendering;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

public class PlainBufferRenderer extends AbstractPixelRenderer {
    public PlainBufferRenderer(PixelSink pixelSink, MemoryScope pixelFormat) {
        super(pixelSink, pixelFormat);
    }

    @Override
    public long getTotal() {
        return 4;
    }

    @Override
    protected int[] computePixels(Rectangle2 rectangle) {
        return new int[rectangle.getWidth() * rectangle.getHeight()];
    }
}
