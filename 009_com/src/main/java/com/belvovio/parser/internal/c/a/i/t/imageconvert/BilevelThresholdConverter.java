/*
 * Turns a region of the image into one bit per pixel. When the region starts on a byte boundary,
 * copyRegion copies the already packed bytes row by row. Otherwise each pixel's first band is read
 * from the raster and pushed through writeSample into the BitPackingStream built by createOutput.
 * toSample derives a bit from a colour pixel: 1 only for pixels brighter than mid-grey on average
 * that isDarkTone does not match.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.BitPackingStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.RegionIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class BilevelThresholdConverter extends AbstractRasterReader {
    private final double redWeight = 0.212655;
    private final double greenWeight = 0.715158;
    private final double blueWeight = 0.072187;

    public BilevelThresholdConverter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected void fillPackedBytes(byte[] packedBytes) {
        // sourceX divisible by 8 means the region's first pixel is the top bit of a source byte,
        // so whole bytes can be copied.
        if (sourceX % 8 == 0) {
            copyRegion(packedBytes, sourceX, sourceY, regionWidth, regionHeight);
        } else {
            WritableRaster raster = getRaster();
            sampleIterator(packedBytes).iterate(new RegionIterator.Visitor() {
                @Override
                public void visit(int row, int col, int x, int y, PackedByteStream output) {
                    int sample = raster.getSample(x, y, 0);
                    writeSample(sample, output);
                }
            });
        }
    }

    private void copyRegion(byte[] packedBytes, int x, int y, int width, int height) {
        byte[] pixels = ((DataBufferByte)getDataBuffer()).getData();
        // Bytes per row, rounded up: a 10-pixel-wide row takes ceil(10/8) = 2 bytes.
        int scanline1 = (int) Math.ceil(getImage().getWidth() / 8.0f);
        int scanline2 = (int) Math.ceil(width / 8.0f);
        int missingPixels = width % 8;
        int offset1 = x / 8 + y * scanline1;
        int offset2 = 0;

        for (int i = 0; i < height; i++) {
            if (missingPixels == 0) {
                System.arraycopy(pixels, offset1, packedBytes, offset2, scanline2);
            } else {
                System.arraycopy(pixels, offset1, packedBytes, offset2, scanline2 - 1);
                // For a partial last byte only the top missingPixels bits are kept: width 10 gives
                // missingPixels 2 and mask (0xFF << 6) & 0xFF = 0xC0.
                packedBytes[offset2 + scanline2 - 1] = (byte) (pixels[offset1 + scanline2 - 1] & ((0xFF << (8 - missingPixels)) & 0xFF));
            }

            offset1 += scanline1;
            offset2 += (destPadding + scanline2);
        }
    }

    @Override
    protected PackedByteStream createOutput(byte[] packedBytes) {
        return new BitPackingStream(regionWidth, destPadding, packedBytes);
    }

    @Override
    protected void writeSample(int sample, PackedByteStream output) {
        output.write(((byte)sample));
    }

    private boolean isDarkTone(int red, int green, int blue) {
        return (red < 176 && green < 128 && blue < 96) ||
                (red < 176 && green < 96 && blue < 128) ||
                (blue < 176 && green < 128 && red < 96) ||
                (blue < 176 && green < 96 && red < 128) ||
                (green < 176 && red < 128 && blue < 96) ||
                (green < 176 && red < 96 && blue < 128);
    }

    private float average(int r, int g, int b) {
        return (r + g + b) / 3.0f;
    }

    @Override
    protected int toSample(int pixel) {
        int r = pixel >> 16 & 0xFF;
        int g = pixel >> 8 & 0xFF;
        int b = pixel & 0xFF;
        // Example: (175, 120, 90) averages 128.3, which is above 127, but it matches the first
        // isDarkTone clause, so the result is 0. (200, 200, 200) gives 1.
        return (average(r, g, b) > 127.0f) && !isDarkTone(r, g, b) ? 1: 0;
    }
}
