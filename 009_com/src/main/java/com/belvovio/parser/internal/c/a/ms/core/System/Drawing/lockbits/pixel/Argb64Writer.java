/*
 * Packs each pixel of a locked bitmap region into eight bytes on the raw lock path that
 * RowWriterBase.writeRaw drives. The row action takes four values from the region cursor in red,
 * green, blue, alpha order. It stores them blue first, each as two little-endian bytes, which is
 * the layout Indexed4Base reads back.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionCursor;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;

public abstract class Argb64Writer
        extends IndexedPixelBase {
    protected Argb64Writer(Bitmap bitmap,
                           LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    protected RegionIterator.Action createRowOperation() {
        return new RegionIterator.Action() {
            @Override
            public void apply(RegionCursor cursor, PixelBuffer buffer) {
                // Only the low 16 bits of each value survive; for example red 0x1234 becomes bytes
                // 0x34 then 0x12 at offsets four and five.
                int r = cursor.readValue();
                int g = cursor.readValue();
                int b = cursor.readValue();
                int a = cursor.readValue();

                buffer.writeByte((byte) (b & 0xFF));
                buffer.writeByte((byte) ((b >> 8) & 0xFF));
                buffer.writeByte((byte) (g & 0xFF));
                buffer.writeByte((byte) ((g >> 8) & 0xFF));
                buffer.writeByte((byte) (r & 0xFF));
                buffer.writeByte((byte) ((r >> 8) & 0xFF));
                buffer.writeByte((byte) (a & 0xFF));
                buffer.writeByte((byte) ((a >> 8) & 0xFF));
            }
        };
    }
}
