/*
 * Converts a locked region of four-byte YCCK pixels into the bitmap's byte buffer using the
 * YcckColorSpace taken from the image's own color model. writeDirect is the only working path: the
 * row operation, converted writes and single-pixel reads all throw InvalidOperationException. It
 * converts the whole buffer in one call when the region covers the bitmap with stride 0, and works
 * row by row otherwise.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.awt.colorspace.YcckColorSpace;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Unlocker for image with Ycck format
 */
public class YcckUnlocker extends DirectWriterBase {
    private YcckColorSpace ycckColorSpace;

    /**
     * Instantiates a new unlocker.
     *
     * @param image the image
     * @param info lock information
     * @param bounds the lock bounds
     */
    public YcckUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
        // The cast throws ClassCastException unless the image's color space is a YcckColorSpace,
        // so other images are rejected during construction.
        ycckColorSpace = (YcckColorSpace) image.toBufferedImage().getColorModel().getColorSpace();
    }

    /**
     * Writes pixels directly.
     */
    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        byte[] dstBufferData = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage bufferedImage = getBitmap();
        if (regionX == 0 && regionY == 0 && regionWidth == bufferedImage.getWidth() && regionHeight == bufferedImage.getHeight() && stride == 0) {
            // The pixel count is the buffer length divided by 4; for example, 400 * 300 * 4 bytes
            // give 120000 pixels.
            ycckColorSpace.convertPixels(rawData, 0, dstBufferData, 0, dstBufferData.length / 4);
        } else {
            int dstBufferStride = bufferedImage.getWidth() * 4;

            int srcBufferLength = regionWidth * 4;
            // Example: in a bitmap 100 pixels wide, a region at x 5, y 3 starts at byte 20 + 1200
            // = 1220.
            int dstBufferIndex = regionX * 4 + regionY * dstBufferStride;
            int srcBufferIndex = 0;

            for (int i = 0; i < regionHeight; i++) {
                // srcBufferLength / 4 equals regionWidth pixels per row. Each source row advances
                // by regionWidth * 4 bytes plus stride.
                ycckColorSpace.convertPixels(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength / 4);
                dstBufferIndex += dstBufferStride;
                srcBufferIndex += stride + srcBufferLength;
            }
        }
    }

    @Override
    protected RowProcessor.Operation createRowOperation() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writeConverted() {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected int readPixel(PixelReader t) {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }
}
