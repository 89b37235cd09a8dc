/*
 * Adds a two-byte encoding helper and a color conversion that returns its input, so the mapped
 * lock path stores each ARGB color exactly as read.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.Imaging.ColorLookup;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;

public abstract class IndexedPixelBase
        extends RowWriterBase {
    protected IndexedPixelBase(Bitmap bitmap,
                               LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    /**
     * Returns the ColorLookup.encode result as a little-endian pair, with the high byte forced to
     * zero when the index fits in one byte.
     */
    protected byte[] encodeIndex(byte c) {
        byte i0, i1;
        byte[] pixel = new byte[2];
        int index = ColorLookup.encode(c);
        if (index > 0xFF) {
            i0 = (byte) (index & 0xFF);
            i1 = (byte) ((index >> 8) & 0xFF);
            pixel[0] = i0;
            pixel[1] = i1;
        } else {
            i0 = (byte) (index & 0xFF);
            i1 = (byte) 0x00;
            pixel[0] = i0;
            pixel[1] = i1;
        }
        return pixel;
    }

    @Override
    protected int convertColor(int c) {
        return c;
    }
}
