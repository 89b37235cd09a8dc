package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.awt.colorspace.YcckColorSpace;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Represents a locker of bitmap that supports YCCK color.
 */
public class YcckLocker extends RowWriterBase {

    private YcckColorSpace ycckSpace;

    /**
     * Initializes a new instance of the {@link YcckLocker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public YcckLocker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
        // The constructor fails with ClassCastException unless the image's color space is a
        // YcckColorSpace.
        this.ycckSpace = (YcckColorSpace) image.toBufferedImage().getColorModel().getColorSpace();
    }

    @Override
    protected void writeRaw(byte[] sourceBuffer) {
        byte[] srcData = ((DataBufferByte) this.getDataBuffer2()).getData();

        BufferedImage image = this.getBitmap();

        // the locked region contains a full bitmap => we can convert the data in one pass
        if (this.regionX == 0 && this.regionY == 0 && this.regionWidth == image.getWidth() && this.regionHeight == image.getHeight() && this.stride == 0) {
            // The count is in pixels; 400 bytes give 100 pixels.
            this.ycckSpace.convertPixels(srcData, 0, sourceBuffer, 0, srcData.length / 4);
        } else {
            // 4 bytes per pixel with no padding in the raster.
            int srcStride = image.getWidth() * 4;
            int dstStride = this.regionWidth * 4;

            int srcOffset = this.regionX * 4 + this.regionY * srcStride;
            int dstOffset = 0;

            for (int y = 0; y < this.regionHeight; y++) {
                // dstStride / 4 equals regionWidth, converting one row per call.
                this.ycckSpace.convertPixels(srcData, srcOffset, sourceBuffer, dstOffset, dstStride / 4);

                srcOffset += srcStride;
                dstOffset += (dstStride + this.stride);
            }
        }
    }

    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        throw new InvalidOperationException("This method must not be called!");
    }

    /**
     * Only the raw YCCK path is supported; mapped and per-pixel writes always throw.
     */
    @Override
    protected void writeMapped(byte[] sourceBuffer) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    /**
     * Not supported by this locker.
     *
     * @param color ARGB color value.
     * @return Never returns.
     */
    @Override
    protected int convertColor(int color) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }
}
