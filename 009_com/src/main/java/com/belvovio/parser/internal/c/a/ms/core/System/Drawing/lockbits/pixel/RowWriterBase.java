/*
 * Provides the same-format lock path for LockedBitmapBase. writeRaw pairs a cursor over the lock
 * region of the bitmap with a pixel buffer over the new lock buffer, and the subclass's row action
 * moves each pixel from cursor to buffer. DirectWriterBase does the same with the data moving the
 * other way.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;

public abstract class RowWriterBase
        extends LockedBitmapBase {
    protected RowWriterBase(Bitmap bitmap,
                            LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    protected void writeRaw(byte[] buffer) {
        RegionCursor cursor =
                new RegionCursor(regionX, regionY, regionWidth, regionHeight, getBitmap());
        PixelBuffer pixelBuffer = createRasterData(buffer);
        RegionIterator iterator =
                new RegionIterator(regionX, regionY, regionWidth, regionHeight, cursor, pixelBuffer);
        iterator.iterate(createRowOperation());
    }

    protected abstract RegionIterator.Action createRowOperation();
}
