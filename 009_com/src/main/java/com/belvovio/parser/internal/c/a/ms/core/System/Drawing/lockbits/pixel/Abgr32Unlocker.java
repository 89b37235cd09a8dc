/*
 * Copies a locked region of four-byte pixels back into the bitmap's byte buffer and reorders the
 * bytes of every pixel as it goes. When the region covers the whole bitmap, writeDirect makes one
 * pass over the buffer. Otherwise it walks the region row by row, keeping separate source and
 * destination offsets. Single-pixel reads come from Argb32Unlocker, and the row-operation path
 * throws.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

import java.awt.image.DataBufferByte;

/**
 * Unlocker of image with Abgr32 format
 */
public class Abgr32Unlocker extends Argb32Unlocker {

    public Abgr32Unlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * Writes pixels directly.
     */
    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        byte[] dstBufferData = ((DataBufferByte) getDataBuffer2()).getData();
        if (regionX == 0 && regionY == 0 && regionWidth == getBitmap().getWidth() && regionHeight == getBitmap().getHeight()) {
            swapBytes(rawData, dstBufferData, 0, 0, regionWidth * regionHeight);
        } else {
            int dstBufferStride = getBitmap().getWidth() * 4;

            int srcBufferLength = regionWidth * 4;
            // Example: a bitmap 100 pixels wide has 400-byte rows, so a region at x 5, y 3 starts
            // at byte 20 + 1200 = 1220.
            int dstBufferIndex = regionX * 4 + regionY * dstBufferStride;
            int srcBufferIndex = 0;

            for (int i = 0; i < regionHeight; i++) {
                swapBytes(rawData, dstBufferData, srcBufferIndex, dstBufferIndex, regionWidth);
                dstBufferIndex += dstBufferStride;
                // Each source row is regionWidth * 4 packed bytes followed by stride extra bytes.
                srcBufferIndex += stride + srcBufferLength;
            }
        }
    }

    /**
     * Rotates each four-byte group so that source bytes s0 s1 s2 s3 land as s3 s0 s1 s2; the last
     * source byte becomes the first destination byte.
     */
    private void swapBytes(byte[] src, byte[] dst, int srcBufferIndex, int dstBufferIndex, int pixelCount) {
        for (int i = 0; i < pixelCount; i++) {
            dst[dstBufferIndex] = src[srcBufferIndex + 3];
            dst[dstBufferIndex + 1] = src[srcBufferIndex + 0];
            dst[dstBufferIndex + 2] = src[srcBufferIndex + 1];
            dst[dstBufferIndex + 3] = src[srcBufferIndex + 2];
            srcBufferIndex += 4;
            dstBufferIndex += 4;
        }
    }

    @Override
    protected RowProcessor.Operation createRowOperation() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
