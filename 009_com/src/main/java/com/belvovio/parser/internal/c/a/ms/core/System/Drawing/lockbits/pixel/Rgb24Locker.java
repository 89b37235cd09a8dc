package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Represents a locker of bitmap that supports RGB24 color.
 */
public class Rgb24Locker extends RowWriterBase {

    /**
     * Initializes a new instance of the {@link Rgb24Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Rgb24Locker(Bitmap image, LockInfo lockInfo) {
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
            // 3 bytes per pixel with no padding in the raster; a width of 100 gives 300.
            int srcStride = image.getWidth() * 3;
            int dstStride = this.regionWidth * 3;

            // For regionX 2, regionY 1 and width 100, the start is 2*3 + 300 = 306.
            int srcOffset = this.regionX * 3 + this.regionY * srcStride;
            int dstOffset = 0;

            for (int y = 0; y < this.regionHeight; y++) {
                System.arraycopy(srcData, srcOffset, sourceBuffer, dstOffset, dstStride);

                srcOffset += srcStride;
                dstOffset += (dstStride + this.stride);
            }
        }

    }

    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        // writeRaw copies bytes directly, so this row path is never used here.
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        byte red = (byte) ((sample >> 16) & 0xff);
        byte green = (byte) ((sample >> 8) & 0xff);
        byte blue = (byte) (sample & 0xff);
        // Bytes are written blue, green, red; the alpha byte of the sample is dropped.
        scan0.writeByte(blue);
        scan0.writeByte(green);
        scan0.writeByte(red);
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
