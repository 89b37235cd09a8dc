/*
 * Stores each pixel of a locked region as two little-endian bytes. On the raw path the row action
 * reads one value from the cursor per pixel. On the mapped path LockedBitmapBase passes the
 * subclass's convertColor result to the same writePixel.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;

public abstract class Int16PixelWriterBase
        extends RowWriterBase {
    protected Int16PixelWriterBase(Bitmap bitmap,
                                   LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    protected RegionIterator.Action createRowOperation() {
        return new RegionIterator.Action() {
            @Override
            public void apply(RegionCursor cursor, PixelBuffer buffer) {
                // Narrowing to short keeps only the low 16 bits; 0x12345 becomes 0x2345 and is
                // written as 0x45 then 0x23.
                short sample = (short) cursor.readValue();
                Int16PixelWriterBase.this.writePixel(sample, buffer);
            }
        };
    }

    @Override
    protected void writePixel(int pixel, PixelBuffer buffer) {
        buffer.writeByte((byte) ((pixel >> 0) & 0xFF));
        buffer.writeByte((byte) ((pixel >> 8) & 0xFF));
    }

    @Override
    protected abstract int convertColor(int c);
}
