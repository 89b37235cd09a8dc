/*
 * Copies a one-byte-per-pixel locked image into the bitmap, row by row with System.arraycopy when
 * the formats match or through grayTable when they differ.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ColorTables;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

import java.awt.image.DataBufferByte;

public class ByteImageWriter
        extends BitmapLockWriter {
    public ByteImageWriter(Bitmap bitmap,
                           LockInfo lockInfo,
                           ImageData sourceImage) {
        super(bitmap, lockInfo, sourceImage);
    }

    @Override
    protected void writeDirect() {
        byte[] sourceBytes = getSourceBytes();
        byte[] destBytes = ((DataBufferByte) getDataBuffer2()).getData();
        // The bitmap width serves as the destination stride, so for regionX 2 and regionY 3 on a
        // 10-wide bitmap the first row starts at byte 32.
        int bitmapStride = getBitmap().getWidth();
        int srcRowStride = stride + regionWidth;
        int srcOffset = 0;
        int dstOffset = regionX + regionY * bitmapStride;
        for (int y = 0; y < regionHeight; y++) {
            System.arraycopy(sourceBytes, srcOffset, destBytes, dstOffset, regionWidth);
            dstOffset += bitmapStride;
            srcOffset += srcRowStride;
        }
    }

    @Override
    protected int mapColor(int c) {
        // Masking turns the sign-extended byte from readPixel back into an index from 0 to 255.
        return ColorTables.grayTable[c & 0xFF];
    }
}
