/*
 * Copies a locked region of four-byte CMYK pixels back into the bitmap's byte buffer without
 * changing them. Single pixels are read by converting them to opaque packed RGB through a CMYK
 * color space that the constructor fetches once. writeDirect does one bulk copy when the region is
 * the whole bitmap with no row padding, and copies one row at a time otherwise. The row-operation
 * path throws.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.awt.colorspace.ColorSpaceProvider;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Unlocker of image with Cmyk format
 */
public class CmykUnlocker extends DirectWriterBase {
    private ColorSpace colorSpace;

    /**
     * Instantiates a new unlocker.
     *
     * @param image the image
     * @param info lock information
     * @param bounds the lock bounds
     */
    public CmykUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
        this.colorSpace = ColorSpaceProvider.getCmykColorSpace();
    }

    /**
     * Writes pixels directly.
     */
    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        byte[] dstBufferData = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage bufferedImage = getBitmap();
        // The bulk copy also needs stride 0, because any padding after the source rows would shift
        // every later row.
        if (regionX == 0 && regionY == 0 && regionWidth == bufferedImage.getWidth() && regionHeight == bufferedImage.getHeight() && stride == 0) {
            System.arraycopy(rawData, 0, dstBufferData, 0, dstBufferData.length);
        } else {
            int dstBufferStride = bufferedImage.getWidth() * 4;

            int srcBufferLength = regionWidth * 4;
            // Example: a bitmap 100 pixels wide has 400-byte destination rows, so a region at x 5,
            // y 3 starts at byte 20 + 1200 = 1220.
            int dstBufferIndex = regionX * 4 + regionY * dstBufferStride;
            int srcBufferIndex = 0;

            for (int i = 0; i < regionHeight; i++) {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength);
                dstBufferIndex += dstBufferStride;
                // Each source row is regionWidth * 4 bytes followed by stride padding bytes.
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
        // Each byte is scaled into the range 0 to 1, as ColorSpace.toRGB expects, so 255 becomes
        // 1.0.
        float c = ((int) t.readByte() & 0xff) / 255f;
        float m = ((int) t.readByte() & 0xff) / 255f;
        float y = ((int) t.readByte() & 0xff) / 255f;
        float k = ((int) t.readByte() & 0xff) / 255f;
        float[] rgbComponents = colorSpace.toRGB(new float[]{c, m, y, k});
        // The cast truncates, so a component of 0.5 becomes 127 rather than 128.
        int r = (int) (rgbComponents[0] * 255);
        int g = (int) (rgbComponents[1] * 255);
        int b = (int) (rgbComponents[2] * 255);
        int a = 255;
        int argb = a << 24 | r << 16 | g << 8 | b;
        return argb;
    }
}
