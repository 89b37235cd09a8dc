/*
 * Writes two-byte pixels from a locked image back into the bitmap. Both paths use readPixel: the
 * raw row action passes its result straight to the cursor, and the converted path in
 * BitmapLockWriter passes it through mapColor.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

abstract class Packed16Base
        extends DirectWriterBase {
    protected Packed16Base(Bitmap bitmap,
                           LockInfo lockInfo,
                           ImageData sourceImage) {
        super(bitmap, lockInfo, sourceImage);
    }

    @Override
    protected RegionIterator.Action createRowOperation() {
        return new RegionIterator.Action() {
            @Override
            public void apply(RegionCursor cursor, PixelBuffer buffer) {
                int pixel = readPixel(buffer);
                cursor.writeValue(pixel);
            }
        };
    }

    @Override
    protected int readPixel(PixelBuffer buffer) {
        // The low byte comes first; bytes 0x34 then 0x12 give 0x1234, and the masks keep the
        // result between 0 and 65535.
        byte blo = buffer.readByte();
        byte bhi = buffer.readByte();
        return ((bhi & 0xFF) << 8) | (blo & 0xFF);
    }
}
