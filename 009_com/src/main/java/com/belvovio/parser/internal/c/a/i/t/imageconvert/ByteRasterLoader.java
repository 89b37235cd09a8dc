/*
 * Decodes 8-bit-per-pixel frame data into a byte-backed image. For matching formats, decodePixels
 * copies each row of the region straight into the raster; the indirect path instead looks each
 * byte up in the 256-entry palette.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Palette;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;

import java.awt.image.DataBufferByte;

public class ByteRasterLoader extends ImageDecoderBase {

    public ByteRasterLoader(final Bitmap processedImage,
                            final PixelFormatInfo pixelFormatInfo,
                            final LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo, frameSource);
    }

    @Override
    protected void decodePixels() {
        // Source rows are packed back to back with rowPadding extra bytes after each, while
        // destination rows sit a full image width apart.
        final byte[] data = readBytes();
        final byte[] raster = ((DataBufferByte) getDataBuffer()).getData();
        final int stride = getBufferedImage().getWidth();
        final int rowBytes = regionWidth;
        // For a 100-pixel-wide image and a region at (10, 2), copying starts at byte 210.
        int dstOffset = (regionX + regionY * stride);
        int srcOffset = 0;
        for (int y = 0; y < regionHeight; ++y) {
            System.arraycopy(data, srcOffset, raster, dstOffset, rowBytes);
            dstOffset += stride;
            srcOffset += rowPadding + rowBytes;
        }
    }

    @Override
    protected int mapSample(final int index) {
        return Palette.PALETTE_256[index & 0xff];
    }
}
