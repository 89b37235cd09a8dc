/*
 * Copies a block of decoded pixels into destination storage mirrored left to right, keeping each
 * row in place. Source column c, row r goes to column dstWidth-c-1 of row r. PixelWriterBase
 * allocates storage lazily on the first getRaster call: an int raster, or a four-byte-per-pixel
 * backing stream when no raster is obtained. Both branches apply the same mapping in source row
 * order.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Horizontal flip pixel writer.
 */
public class FlipHorizontalWriter extends PixelWriterBase {
    public FlipHorizontalWriter(int dstWidth, int dstHeight) {
        // destination bounds
        super(new Size2(dstWidth, dstHeight));
    }

    @Override
    public void writePixels(Rectangle2 bounds, int[] pixels, Point2 pixelOffset, Point2 scanlineOffset) {
        // bounds are expressed in source image coordinates, not in destination coordinates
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
                    // Example: with dstWidth 5, a block at left 1, top 2 puts its first pixel at
                    // (5 - 1 - 1) + 2 * 5 = 13, which is row 2, column 3.
                    int dstIdx = (dstWidth - (x + dstLeft) - 1) + ((y + dstTop) * dstWidth);
                    raster.setInt(dstIdx, pixels[idx++]);
                }
            }
        } else // backing stream mode
        {
            OffsetStream backingStream = getBackingStream();

            for (int y = 0; y < height; y++) {
                // flush
                for (int x = 0; x < width; x++) {
                    int offset = (dstWidth - (x + dstLeft) - 1) + ((y + dstTop) * dstWidth);
                    // Each pixel takes four bytes, so the pixel index is scaled to a byte position
                    // before every single-pixel write.
                    backingStream.seek(4 * offset, 0);
                    backingStream.write(ByteConverter.getBytesInt32(pixels[idx++]), 0, 4);
                }
            }
        }
    }
}
