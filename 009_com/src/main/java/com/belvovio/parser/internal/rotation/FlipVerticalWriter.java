/*
 * Copies a block of decoded pixels into destination storage turned upside down, keeping each
 * column in place. Source column c, row r goes to row H-r-1 of column c, where H is the height
 * given to the constructor. PixelWriterBase allocates storage on first access: an int raster, or a
 * four-byte-per-pixel backing stream when no raster is obtained. Both branches walk the source row
 * by row with the same mapping.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Vertical flip pixel writer.
 */
public class FlipVerticalWriter extends PixelWriterBase {
    public FlipVerticalWriter(int dstWidth, int dstHeight) {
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
        int idx = 0;
        int dstTop = bounds.getTop();
        int dstLeft = bounds.getLeft();
        IntBuffer raster = getRaster();

        if (raster != null) // raster mode
        {
            // flush
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Example: a 5x4 destination and a block at left 1, top 0. Its first pixel
                    // goes to 1 + (4 - 0 - 1) * 5 = 16, which is row 3, column 1.
                    int dstIdx = (x + dstLeft) + ((srcHeight - (y + dstTop) - 1) * dstWidth);

                    raster.setInt(dstIdx, pixels[idx++]);
                }
            }
        } else // backing stream mode
        {
            OffsetStream backingStream = getBackingStream();

            for (int y = 0; y < height; y++) {
                // flush
                for (int x = 0; x < width; x++) {
                    int offset = (x + dstLeft) + ((srcHeight - (y + dstTop) - 1) * dstWidth);
                    // Storage is four bytes per pixel, so the byte position is four times the
                    // pixel index.
                    backingStream.seek(4 * offset, 0);
                    backingStream.write(ByteConverter.getBytesInt32(pixels[idx++]), 0, 4);
                }
            }
        }
    }
}
