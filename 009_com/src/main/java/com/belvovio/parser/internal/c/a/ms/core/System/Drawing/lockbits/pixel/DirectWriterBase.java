/*
 * Provides the same-format write-back for BitmapLockWriter subclasses whose pixels take several
 * bytes. writeDirect wraps the source bytes in a pixel buffer and pairs it with a cursor over the
 * lock region of the bitmap. The subclass's row action then moves each pixel from buffer to
 * cursor.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

public abstract class DirectWriterBase
        extends BitmapLockWriter {
    protected DirectWriterBase(Bitmap bitmap,
                               LockInfo lockInfo,
                               ImageData sourceImage) {
        super(bitmap, lockInfo, sourceImage);
    }

    @Override
    protected void writeDirect() {
        RegionCursor cursor =
                new RegionCursor(regionX, regionY, regionWidth, regionHeight, getBitmap());
        PixelBuffer pixelBuffer = createRasterData(getSourceBytes());
        RegionIterator iterator =
                new RegionIterator(regionX, regionY, regionWidth, regionHeight, cursor, pixelBuffer);
        iterator.iterate(createRowOperation());
    }

    protected abstract RegionIterator.Action createRowOperation();

    @Override
    protected int mapColor(int c) {
        return c;
    }
}
