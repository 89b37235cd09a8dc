/*
 * Writes a locked region of a one-bit-per-pixel image back into the bitmap. When the region's left
 * edge falls on a byte boundary, whole packed bytes are copied row by row and only a trailing
 * partial byte is merged. Otherwise each pixel is read through a OneBitPixelReader and set on the
 * raster one sample at a time. mapColor turns 0 into opaque black and any other value into opaque
 * white.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Color2;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.OneBitPixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

/**
 * Unlocker of image with 1 bpp indexed format
 */
public class Indexed1BppUnlocker extends BitmapLockWriter {
    /**
     * Packed ARGB values that the static block builds once and that all instances share.
     */
    private static final int blackArgb;
    private static final int whiteArgb;
    static {
        blackArgb = Color2.fromArgb(255, 0, 0, 0).toArgb();
        whiteArgb = Color2.fromArgb(255, 255, 255, 255).toArgb();
    }

    /**
     * Instantiates a new unlocker.
     *
     * @param image the image
     * @param info lock information
     * @param bounds the lock bounds
     */
    public Indexed1BppUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * Writes pixels directly.
     */
    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        // A multiple of 8 puts the region's first pixel in the high bit of a destination byte, so
        // source bytes line up with destination bytes.
        if (regionX % 8 == 0) {
            copyPackedRows(rawData);
        } else {
            // region is not byte-aligned: write pixel by pixel
            final WritableRaster raster2 = getRaster2();
            PixelReader srcRasterData = createRasterData(rawData);
            RegionIterator imageData = new RegionIterator(regionX, regionY, regionWidth, regionHeight, srcRasterData);
            imageData.forEach(new RegionIterator.Visitor() {
                @Override
                public void visit(int elementIndex, int elementX, int x, int y, PixelReader t) {
                    byte sample = t.readByte();
                    raster2.setSample(x, y, 0, sample);
                }
            });
        }
    }

    private void copyPackedRows(byte[] rawData) {
        final byte[] dstBufferData = ((DataBufferByte) getDataBuffer2()).getData();
        // Rows are rounded up to whole bytes, so a width of 20 pixels takes 3 bytes per row.
        int dstBufferStride = (int) Math.ceil(getBitmap().getWidth() / 8.0f);

        int srcBufferLength = (int) Math.ceil(regionWidth / 8.0f);
        int srcBufferBitLength = regionWidth % 8;
        int dstBufferIndex = regionX / 8 + regionY * dstBufferStride;
        int srcBufferIndex = 0;

        for (int i = 0; i < regionHeight; i++) {
            if (srcBufferBitLength == 0) {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength);
            } else {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength - 1);
                byte lastByte = rawData[srcBufferIndex + srcBufferLength - 1];
                // Example: a regionWidth of 13 gives 2 bytes, with 5 bits in the last one. 0xff <<
                // 3, masked to 8 bits, is 0xF8, which keeps the five high bits from the source.
                byte mask = (byte) (0xff << (8 - srcBufferBitLength) & 0xff);
                // Bits past the region end keep the destination's pixels.
                dstBufferData[dstBufferIndex + srcBufferLength - 1] = (byte) ((lastByte & mask) | (dstBufferData[dstBufferIndex + srcBufferLength - 1] & ~mask));
            }

            dstBufferIndex += dstBufferStride;
            // Each source row is its packed byte length followed by stride padding bytes.
            srcBufferIndex += stride + srcBufferLength;
        }
    }

    @Override
    protected PixelReader createRasterData(byte[] rawData) {
        // Reader for the unaligned path in writeDirect, built over the same raw bytes, region
        // width and stride.
        return new OneBitPixelReader(regionWidth, stride, rawData);
    }

    @Override
    protected int mapColor(int color) {
        return (color == 0) ? blackArgb : whiteArgb;
    }
}
