/*
 * Converts each ARGB color to gray on the mapped lock path, and Int16PixelWriterBase stores the
 * result as two bytes.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ColorTables;

public class GrayscaleWriter
        extends Int16PixelWriterBase {
    public GrayscaleWriter(Bitmap bitmap,
                           LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    protected int convertColor(int c) {
        int r = (c >> 16) & 0xFF;
        int g = (c >> 8) & 0xFF;
        int b = (c) & 0xFF;
        // The rounded mean stays within 0 to 255; for example 10, 20 and 31 average 20.33 and
        // select table entry 20.
        int gray = Math.round((r + g + b) / 3f);
        return ColorTables.grayTable[gray];
    }
}
