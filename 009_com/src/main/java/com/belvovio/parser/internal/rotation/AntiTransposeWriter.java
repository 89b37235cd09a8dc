/*
 * Writes a block of decoded source pixels into destination storage mirrored across the
 * anti-diagonal. Source column c, row r lands at destination row H-c-1, column dstWidth-r-1, where
 * H and dstWidth are the sizes given to the constructor. PixelWriterBase allocates storage on
 * first access: an int raster, or a backing stream of four bytes per pixel when no raster is
 * obtained. Both branches apply the same mapping.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Anti Transpose pixel writer.
 */
public class AntiTransposeWriter extends PixelWriterBase {
    public AntiTransposeWriter(int dstWidth, int dstHeight) {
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
                // Example: a 4x3 destination and a source pixel at left 1, top 2. dstOffset is (3
                // - 1 - 1) * 4 = 4 and dstIdx is 4 - 2 - 1 + 4 = 5, so the pixel lands at row 1,
                // column 1.
                int dstOffset = (srcHeight - (y + dstLeft) - 1) * dstWidth;

                for (int x = 0; x < height; x++) {
                    int dstIdx = dstWidth - (x + dstTop) - 1 + dstOffset;
                    // pixels is row-major, so y + x*width reads source column y, row x. Each inner
                    // pass therefore fills one destination row from right to left.
                    raster.setInt(dstIdx, pixels[y + (x * width)]);
                }
            }
        } else // backing stream mode
        {
            int idx = 0;
            OffsetStream backingStream = getBackingStream();

            for (int y = 0; y < height; y++) {
                int dstOffset = dstWidth - (y + dstTop) - 1;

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
