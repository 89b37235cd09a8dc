/*
 * Raster image whose size lives only in its own fields, which onResize sets. Its depth comes from
 * the raw source's bytes per pixel when that source is a RawBuffer and is 32 bits otherwise.
 * Loading from a stream is not implemented.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.api.imaging.tools.buffers.RawBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class DjvuRaster extends RasterImage {

    /**
     * Width and height both stay 0 until onResize runs.
     */
    private int width;
    private int height;

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getDepth() {
        // For example, a RawBuffer with 3 bytes per pixel gives a depth of 24, and a raw source of
        // any other type gives 32.
        return TypeHelper.isInstance(this.getRawSource(), RawBuffer.class) ? ((RawBuffer) this.getRawSource()).getBytesPerPixel() * 8 : 32;
    }

    @Override
    protected void onResize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotImplementedException2();
    }
}
