/*
 * Writes a block of decoded source pixels into destination storage turned a quarter circle
 * counter-clockwise. Source column c, row r lands at destination row H-c-1, column r, where H is
 * the constructor height. dstTop and dstLeft hold the block's source top and left. PixelWriterBase
 * allocates storage on first access: an int raster, or a four-byte-per-pixel backing stream when
 * no raster is obtained.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * 270 degree clockwise rotation pixel writer.
 */
public class Rotate270Writer extends PixelWriterBase {
    public Rotate270Writer(int dstWidth, int dstHeight) {
        // destination bounds
        super(new Size2(dstWidth, dstHeight));
    }

    @Override
    public void writePixels(Rectangle2 bounds, int[] pixels, Point2 pixelOffset, Point2 scanlineOffset) {
        // bounds are expressed in source image coordinates, not in destination coordinates
        int srcHeight = getBounds().getHeight();
        int dstWidth = getBounds().getWidth();
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int dstTop = bounds.getTop();
        int dstLeft = bounds.getLeft();
        IntBuffer raster = getRaster();

        if (raster != null) // raster mode
        {
            // flush
            for (int y = 0; y < width; y++) {
                // Example: a 3x4 destination and a source pixel at left 1, top 2. dstOffset is (4
                // - 1 - 1) * 3 = 6 and dstIdx is 2 + 6 = 8, which is row 2, column 2.
                int dstOffset = (srcHeight - (y + dstLeft) - 1) * dstWidth;

                for (int x = 0; x < height; x++) {
                    int dstIdx = x + dstTop + dstOffset;
                    raster.setInt(dstIdx, pixels[y + (x * width)]);
                }
            }
        } else // backing stream mode
        {
            int idx = 0;
            OffsetStream backingStream = getBackingStream();

            for (int y = 0; y < height; y++) {
                // The stream branch walks source rows in order. Each source row maps to one
                // destination column, so that column is fixed here and only the row varies in the
                // inner loop.
                int dstOffset = (y + dstTop);

                // flush
                for (int x = 0; x < width; x++) {
                    int offset = dstOffset + ((srcHeight - (x + dstLeft) - 1) * dstWidth);
                    backingStream.seek(4 * offset, 0);
                    backingStream.write(ByteConverter.getBytesInt32(pixels[idx++]), 0, 4);
                }
            }
        }
    }
}
