/*
 * Restores eight-byte pixels from a locked image into the bitmap, and offers a helper that scales
 * a two-byte pair down to one byte. The row action undoes the Argb64Writer layout. It reads blue,
 * green, red and alpha pairs from the buffer and writes the values to the cursor in red, green,
 * blue, alpha order.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.Imaging.ColorLookup;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

public abstract class Indexed4Base
        extends DirectWriterBase {
    protected Indexed4Base(Bitmap bitmap,
                           LockInfo lockInfo,
                           ImageData sourceImage) {
        super(bitmap, lockInfo, sourceImage);
    }

    @Override
    protected RegionIterator.Action createRowOperation() {
        return new RegionIterator.Action() {
            @Override
            public void apply(RegionCursor cursor, PixelBuffer buffer) {
                int i0 = buffer.readByte() & 0xFF;
                int i1 = buffer.readByte() & 0xFF;
                int i2 = buffer.readByte() & 0xFF;
                int i3 = buffer.readByte() & 0xFF;
                int i4 = buffer.readByte() & 0xFF;
                int i5 = buffer.readByte() & 0xFF;
                int i6 = buffer.readByte() & 0xFF;
                int i7 = buffer.readByte() & 0xFF;

                // each channel is two little-endian bytes
                int blue = (i1 << 8) | i0;
                int green = (i3 << 8) | i2;
                int red = (i5 << 8) | i4;
                int alpha = (i7 << 8) | i6;

                // The cursor takes red first, matching the order in which Argb64Writer reads
                // values from it.
                cursor.writeValue(red);
                cursor.writeValue(green);
                cursor.writeValue(blue);
                cursor.writeValue(alpha);
            }
        };
    }

    /**
     * Combines the pair as i7 times 255 plus i6 and shifts right by five; for example i7 1 and i6
     * 0 give 255 and then 7. Sums from 8192 up would not fit a byte after the shift, so they go
     * through ColorLookup.expand and are masked instead.
     */
    protected int computeIndex(int i6, int i7) {
        int index = i7 * 0xFF + i6;
        if ((index >> 5) > 0xFF) {
            index = ColorLookup.expand(index) & 0xFF;
        } else {
            index = (index >> 5) & 0xFF;
        }
        return index;
    }
}
