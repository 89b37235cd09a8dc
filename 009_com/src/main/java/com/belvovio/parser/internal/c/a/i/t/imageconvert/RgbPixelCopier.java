/*
 * Copies a 3-byte-per-pixel region of the raster into the packed output unchanged, as one block or
 * row by row, using the inherited sourceX, sourceY, regionWidth, regionHeight and destPadding.
 * writeSample writes one int pixel as blue, green, red bytes and drops alpha. toSample passes the
 * pixel through, and createWriter throws InvalidOperationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.shared.imaging.raster.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbPixelCopier extends ConvertingImageLoader {
    public RgbPixelCopier(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected void fillPackedBytes(byte[] packedBytes) {
        byte[] bandPixels = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        int bytesPerImageRow = image.getWidth() * 3;
        int sourcePosition;

        // The one-block copy needs the region to be the full image with no padding, because only
        // then are source and target rows laid out the same way.
        if (sourceX == 0 && sourceY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && destPadding == 0) {
            System.arraycopy(bandPixels, 0, packedBytes, 0, bandPixels.length);
        } else {
            int bytesPerTargetImageRow;
            int targetOffset;
            int i;
            bytesPerTargetImageRow = regionWidth * 3;
            // Example: sourceX 4 and sourceY 1 in a 10-pixel-wide image give 12 + 30 = byte 42.
            sourcePosition = sourceX * 3 + sourceY * bytesPerImageRow;
            targetOffset = 0;
            for (i = 0; i < regionHeight; i++) {
                System.arraycopy(bandPixels, sourcePosition, packedBytes, targetOffset, bytesPerTargetImageRow);
                // Source rows are image width times 3 bytes apart, while target rows are
                // regionWidth times 3 plus destPadding apart.
                sourcePosition += bytesPerImageRow;
                targetOffset += (destPadding + bytesPerTargetImageRow);
            }
        }
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected void writeSample(int pixel, PackedByteStream inverter) {
        byte r = (byte)(pixel >> 16 & 0xFF);
        byte g = (byte)(pixel >> 8 & 0xFF);
        byte b = (byte)(pixel & 0xFF);
        inverter.write(b);
        inverter.write(g);
        inverter.write(r);
    }

    @Override
    protected int toSample(int pixel) {
        return pixel;
    }
}
