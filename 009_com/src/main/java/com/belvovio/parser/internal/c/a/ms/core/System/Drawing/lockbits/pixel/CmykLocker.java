/*
 * Copies a 4-byte-per-pixel region of a byte-backed bitmap into a caller's buffer, and converts
 * ARGB colors to four CMYK bytes. writeRaw copies the whole data buffer in one call when the
 * region is the full image with no row padding; otherwise it copies row by row. writePixel passes
 * the RGB part of a color through the CMYK color space, and createRowOperation only throws.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.awt.colorspace.ColorSpaces;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Represents a locker of bitmap that supports CMYK color.
 */
public class CmykLocker extends RowWriterBase {

    private ColorSpace colorSpace = ColorSpaces.getCmykColorSpace();

    /**
     * Initializes a new instance of the {@link CmykLocker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public CmykLocker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    @Override
    protected void writeRaw(byte[] sourceBuffer) {
        byte[] srcData = ((DataBufferByte) this.getDataBuffer2()).getData();

        BufferedImage image = this.getBitmap();
        // the locked region contains a full bitmap => we can just copy the data
        if (this.regionX == 0 && this.regionY == 0 && this.regionWidth == image.getWidth() && this.regionHeight == image.getHeight() && this.stride == 0) {
            System.arraycopy(srcData, 0, sourceBuffer, 0, srcData.length);
        } else {
            int srcStride = image.getWidth() * 4;
            int dstStride = this.regionWidth * 4;

            // Example: for an image of width 100 and a region at (10, 2), srcStride is 400 and
            // copying starts at byte 40 + 800 = 840.
            int srcOffset = this.regionX * 4 + this.regionY * srcStride;
            int dstOffset = 0;

            for (int y = 0; y < this.regionHeight; y++) {
                System.arraycopy(srcData, srcOffset, sourceBuffer, dstOffset, dstStride);

                srcOffset += srcStride;
                // Destination rows are spaced by this.stride extra bytes beyond the region's own
                // row width.
                dstOffset += (dstStride + this.stride);
            }
        }
    }

    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int color, PixelBuffer scan0) {
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = (color & 0xff);
        float[] rgb = new float[]
        {
            red / 255f,
            green / 255f,
            blue / 255f,};
        // fromRGB takes components in the range 0 to 1, which is why each channel is divided by
        // 255. Alpha is dropped, and the four returned components are written in order.
        rgb = this.colorSpace.fromRGB(rgb);

        // A component of 1.0 becomes 255, and the byte cast stores it as the bit pattern 0xFF.
        scan0.writeByte((byte) (rgb[0] * 255));
        scan0.writeByte((byte) (rgb[1] * 255));
        scan0.writeByte((byte) (rgb[2] * 255));
        scan0.writeByte((byte) (rgb[3] * 255));
    }

    /**
     * Converts ARGB color value to int numeric.
     *
     * @param color ARGB color value.
     * @return Converted value.
     */
    @Override
    protected int convertColor(int color) {
        return color;
    }
}
