package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

import java.awt.image.DataBufferByte;

/**
 * Rgba32 locker.
 */
public class Rgba32Locker extends Argb32Locker {

    /**
     * Initializes a new instance of the {@link Rgba32Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Rgba32Locker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    /**
     * Writes block.
     *
     * @param sourceBuffer Source buffer.
     */
    @Override
    protected void writeRaw(byte[] sourceBuffer) {
        final byte[] srcData = ((DataBufferByte) this.getDataBuffer2()).getData();

        // the locked region contains a full bitmap => we can just copy the data
        if (this.regionX == 0
                && this.regionY == 0
                && this.regionWidth == this.getBitmap().getWidth()
                && this.regionHeight == this.getBitmap().getHeight()) {
            // The whole image is converted as one contiguous run of regionWidth * regionHeight
            // pixels.
            this.swapChannels(srcData, sourceBuffer, 0, 0, regionWidth * regionHeight);
        } else {
            // 4 bytes per pixel with no padding in the raster; a width of 50 gives 200.
            int srcStride = this.getBitmap().getWidth() * 4;
            int dstStride = this.regionWidth * 4;
            int srcOffset = this.regionX * 4 + this.regionY * srcStride;
            int dstOffset = 0;

            for (int y = 0; y < this.regionHeight; y++) {
                this.swapChannels(srcData, sourceBuffer, srcOffset, dstOffset, this.regionWidth);
                srcOffset += srcStride;
                // Destination rows are separated by this.stride extra bytes.
                dstOffset += (dstStride + this.stride);
            }
        }
    }

    /**
     * Rotates each 4-byte pixel left by one byte, so source bytes 0,1,2,3 land at destination
     * 3,0,1,2. count is a number of pixels, not bytes.
     */
    private void swapChannels(byte[] srcData, byte[] dest, int srcOffset, int dstOffset, int count) {
        for (int i = 0; i < count; i++) {
            // move the first byte of each pixel to the end
            dest[dstOffset] = srcData[srcOffset + 1]; // Blue
            dest[dstOffset + 1] = srcData[srcOffset + 2]; // Green
            dest[dstOffset + 2] = srcData[srcOffset + 3]; // Red
            dest[dstOffset + 3] = srcData[srcOffset]; // Alpha
            srcOffset += 4;
            dstOffset += 4;
        }
    }

    /**
     * Create row operation.
     *
     * @return Row operation.
     */
    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        // writeRaw reorders the bytes itself, so the inherited ARGB row operation is never used.
        throw new InvalidOperationException("This method must not be called!");
    }
}
