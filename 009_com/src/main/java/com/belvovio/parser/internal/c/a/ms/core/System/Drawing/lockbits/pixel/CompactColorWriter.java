/*
 * Supplies the color conversion for the mapped lock path: each ARGB color read from the bitmap
 * goes through ColorMapper.toCompact before Int16PixelWriterBase stores it as two little-endian
 * bytes.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.ColorMapper;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;

public class CompactColorWriter
        extends Int16PixelWriterBase {
    public CompactColorWriter(Bitmap bitmap,
                              LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    protected int convertColor(int c) {
        return ColorMapper.toCompact(c);
    }
}
