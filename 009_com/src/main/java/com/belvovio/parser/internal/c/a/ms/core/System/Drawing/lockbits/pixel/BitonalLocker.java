/*
 * Copies a 1-bit-per-pixel bitmap region into a caller's byte buffer. When the region starts on a
 * byte boundary, writeRaw copies whole packed rows and masks the final partial byte of each row.
 * Otherwise it walks the locked buffer pixel by pixel, reads band 0 of the raster and writes each
 * sample as one byte through writePixel. convertColor maps an ARGB value to 1 or 0 from the
 * channel average and a darkness test.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.LockedBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.StridedPixelBuffer;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

/**
 * Bitonal locker.
 */
public class BitonalLocker extends LockedBitmapBase {

    private final double redWeight = 0.212655;
    private final double greenWeight = 0.715158;
    private final double blueWeight = 0.072187;

    /**
     * Initializes a new instance of the {@link BitonalLocker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public BitonalLocker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    /**
     * Writes block.
     *
     * @param sourceBuffer Source buffer.
     */
    @Override
    protected void writeRaw(byte[] sourceBuffer) {
        // A regionX divisible by 8 puts the first region pixel at the top bit of a source byte, so
        // rows can be copied byte for byte without shifting bits.
        if (this.regionX % 8 == 0) {
            this.copyBytesBlock(sourceBuffer, this.regionX, this.regionY, regionWidth, regionHeight);
        } else {
            final WritableRaster raster = this.getRaster2();
            this.createLockedBuffer(sourceBuffer).forEachPixel(new LockedBuffer.PixelVisitor() {

                @Override
                public void visit(int bufferX, int bufferY, int imageX, int imageY, PixelBuffer scan0) {
                    int sample = raster.getSample(imageX, imageY, 0);
                    writePixel(sample, scan0);
                }
            });
        }
    }

    private void copyBytesBlock(byte[] dest, int srcX, int srcY, int srcWidth, int srcHeight) {
        DataBufferByte dataBuffer = (DataBufferByte) this.getDataBuffer2();
        byte[] srcData = dataBuffer.getData();
        // Rows are packed eight pixels per byte and rounded up, so a width of 10 gives ceil(1.25)
        // = 2 bytes.
        int srcStride = (int) Math.ceil(this.getBitmap().getWidth() / 8.0f);
        int dstStride = (int) Math.ceil(srcWidth / 8.0f);

        // number of used bits in the last byte of a row
        int offset = srcWidth % 8;

        int srcOffset = srcX / 8 + srcY * srcStride;
        int dstOffset = 0;

        for (int y = 0; y < srcHeight; y++) {
            // An offset of 0 means the row ends on a byte boundary and needs no masking.
            if (offset == 0) {
                System.arraycopy(srcData, srcOffset, dest, dstOffset, dstStride);
            } else {
                System.arraycopy(srcData, srcOffset, dest, dstOffset, dstStride - 1);
                // The mask keeps only the top offset bits of the last byte. For srcWidth 10 the
                // offset is 2 and the mask is 0xC0, so bits for pixels past the region's right
                // edge are cleared.
                dest[dstOffset + dstStride - 1] = (byte) (srcData[srcOffset + dstStride - 1] & (0xff << (8 - offset) & 0xff));
            }

            srcOffset += srcStride;
            // Each destination row is followed by this.stride extra bytes, which are skipped
            // rather than written.
            dstOffset += (dstStride + this.stride);
        }
    }

    @Override
    protected PixelBuffer createRasterData(byte[] sourceBuffer) {
        return new StridedPixelBuffer(this.regionWidth, this.stride, sourceBuffer);
    }

    /**
     * Write pixel.
     *
     * @param sample Bitonal sample.
     * @param scan0 Scan0.
     */
    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        byte data = (byte) sample;
        scan0.writeByte(data);
    }

    private boolean isDark(int red, int green, int blue) {
        // True when one channel is below 176 and the other two are below 128 and 96, in either
        // order. Each of the three channels is tried in the 176 role.
        return red < 176 && green < 128 && blue < 96 || red < 176 && green < 96 && blue < 128 || blue < 176 && green < 128 && red < 96 || blue < 176 && green < 96 && red < 128 || green < 176 && red < 128 && blue < 96 || green < 176 && red < 96 && blue < 128;
    }

    private float average(int red, int green, int blue) {
        return ((float) red + (float) green + (float) blue) / 3;
    }

    /**
     * Converts ARGB color value to int numeric.
     *
     * @param color ARGB color value.
     * @return Converted value.
     */
    @Override
    protected int convertColor(int color) {
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;

        // Example: 0xC8C8C8 has an average of 200 and no channel under 176, so the result is 1.
        // Red 160, green 96 and blue 96 average about 117.3, so the result is 0 and isDark is
        // never evaluated.
        return average(red, green, blue) > 127 && !this.isDark(red, green, blue) ? 1 : 0;
    }
}
