/*
 * Adds BMP support: BitmapFile.isBitmap decides whether a stream is a bitmap, and createLoader
 * returns a new BmpLoader each time.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.graphics.imaging.ImageFormat;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.t.bitmap2.BitmapFile;

public class BmpFormat implements ImageFormat {
    @Override
    public long getMaxSize() {
        // A fixed value, much smaller than the limits the other formats here report.
        return 2L;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState renderState) {
        return BitmapFile.isBitmap(stream);
    }

    @Override
    public ImageLoader createLoader() {
        return new BmpLoader();
    }
}
