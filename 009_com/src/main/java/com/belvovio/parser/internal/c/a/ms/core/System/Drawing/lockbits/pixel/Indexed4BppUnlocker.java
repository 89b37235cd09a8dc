/*
 * Writes a locked region of a four-bit-per-pixel image back into the bitmap. With an even left
 * edge, packed bytes are copied row by row, and a lone trailing pixel is merged into the high
 * nibble of the last destination byte. With an odd left edge, pixels are read through a
 * FourBitPixelReader and set on the raster one by one. mapColor looks pixel values up in
 * StandardPalettes.palette16.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.StandardPalettes;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.FourBitPixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RegionIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Indexed4BppUnlocker extends BitmapLockWriter {
    public Indexed4BppUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    @Override
    protected void writeDirect() {
        byte[] rawData = getSourceBytes();
        // An even x puts the region's first pixel in the high nibble of a destination byte, which
        // matches the source packing.
        if (regionX % 2 == 0) {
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
        int dstBufferStride = (int) Math.ceil(getBitmap().getWidth() / 2.0f);

        int srcBufferLength = (int) Math.ceil(regionWidth / 2.0f);
        boolean bitShift = (regionWidth % 2) != 0;
        // When the region reaches the bitmap's right edge, the low nibble of the last byte lies
        // past the image width, so the whole byte is copied.
        boolean bitShiftTouchRowEnd = (regionX + regionWidth) >= getBitmap().getWidth();
        int dstBufferIndex = regionX / 2 + regionY * dstBufferStride;
        int srcBufferIndex = 0;

        for (int i = 0; i < regionHeight; i++) {
            if (bitShift && !bitShiftTouchRowEnd) {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength - 1);
                byte lastByte = rawData[srcBufferIndex + srcBufferLength - 1];
                // Example: regionX 2 and regionWidth 3 in a 10-pixel bitmap copy 1 byte. Pixel 4
                // then comes from the source high nibble, and pixel 5 stays in the destination low
                // nibble.
                int lastIndex = dstBufferIndex + srcBufferLength - 1;
                dstBufferData[lastIndex] = (byte) ((dstBufferData[lastIndex] & 0x0f) | (lastByte & 0xf0));
            } else {
                System.arraycopy(rawData, srcBufferIndex, dstBufferData, dstBufferIndex, srcBufferLength);
            }

            dstBufferIndex += dstBufferStride;
            srcBufferIndex += stride + srcBufferLength;
        }
    }

    @Override
    protected PixelReader createRasterData(byte[] rawData) {
        return new FourBitPixelReader(regionWidth, stride, rawData);
    }

    @Override
    protected int mapColor(int color) {
        // The color value is used directly as an array index, so it must lie within the palette
        // array's bounds.
        return StandardPalettes.palette16[color];
    }
}
