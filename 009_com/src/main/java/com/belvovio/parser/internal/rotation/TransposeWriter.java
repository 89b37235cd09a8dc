/*
 * Writes a block of decoded source pixels into destination storage mirrored across the main
 * diagonal. Source column c, row r lands at destination row c, column r. dstTop and dstLeft hold
 * the block's source top and left. PixelWriterBase allocates storage on first access: an int
 * raster, or a four-byte-per-pixel backing stream when no raster is obtained. Both branches apply
 * the same mapping.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Transpose pixel writer.
 */
public class TransposeWriter extends PixelWriterBase {
    public TransposeWriter(int dstWidth, int dstHeight) {
        // destination bounds
        super(new Size2(dstWidth, dstHeight));
    }

    @Override
    public void writePixels(Rectangle2 bounds, int[] pixels, Point2 pixelOffset, Point2 scanlineOffset) {
        // bounds are expressed in source image coordinates, not in destination coordinates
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
                int dstOffset = dstWidth * (y + dstLeft);

                for (int x = 0; x < height; x++) {
                    // Example: a 3x2 destination and a source pixel at left 1, top 2. dstOffset is
                    // 3 * 1 = 3 and dstIdx is 2 + 3 = 5, which is row 1, column 2.
                    int dstIdx = x + dstTop + dstOffset;
                    raster.setInt(dstIdx, pixels[y + (x * width)]);
                }
            }
        } else // backing stream mode
        {
            int idx = 0;
            OffsetStream backingStream = getBackingStream();

            for (int y = 0; y < height; y++) {
                int dstOffset = y + dstTop;

                // flush
                for (int x = 0; x < width; x++) {
                    // Here the source is walked row by row, so consecutive pixels land one
                    // destination row apart. Each write seeks to four bytes per pixel.
                    int offset = dstOffset + (dstWidth * (x + dstLeft));
                    backingStream.seek(4 * offset, 0);
                    backingStream.write(ByteConverter.getBytesInt32(pixels[idx++]), 0, 4);
                }
            }
        }
    }
}
