/*
 * Copies a locked region of three-byte pixels back into the bitmap's byte buffer without changing
 * them, and reads single pixels as opaque packed ints. writeDirect copies everything at once when
 * the region is the whole bitmap with stride 0, and row by row otherwise. The row-operation path
 * throws.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Unlocker extends DirectWriterBase {
    public Rgb24Unlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        byte[] dstBufferData = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage bufferedImage = getBitmap();
        if (regionX == 0 && regionY == 0 && regionWidth == bufferedImage.getWidth() && regionHeight == bufferedImage.getHeight() && stride == 0) {
            System.arraycopy(rawData, 0, dstBufferData, 0, dstBufferData.length);
        } else {
            int dstBufferStride = bufferedImage.getWidth() * 3;

            int srcBufferLength = regionWidth * 3;
            // Example: a bitmap 100 pixels wide has 300-byte rows, so a region at x 5, y 3 starts
            // at byte 15 + 900 = 915.
            int dstBufferIndex = regionX * 3 + regionY * dstBufferStride;
            int srcBufferIndex = 0;

            for (int i = 0; i < regionHeight; i++) {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength);
                dstBufferIndex += dstBufferStride;
                // Each source row is regionWidth * 3 bytes plus stride padding bytes.
                srcBufferIndex += stride + srcBufferLength;
            }
        }
    }

    @Override
    protected RowProcessor.Operation createRowOperation() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readPixel(PixelReader t) {
        // Each pixel takes three bytes: the first goes to the low 8 bits and the third to bits 16
        // to 23. Alpha is fixed at 255, so 0x10, 0x20, 0x30 gives 0xFF302010.
        int b = t.readByte() & 0xff;
        int g = t.readByte() & 0xff;
        int r = t.readByte() & 0xff;
        int a = 255;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
