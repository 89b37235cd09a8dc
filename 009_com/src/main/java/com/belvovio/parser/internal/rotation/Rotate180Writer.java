/*
 * Copies a block of decoded pixels into destination storage turned by half a circle. Source column
 * c, row r goes to column W-c-1, row H-r-1, where W and H are the constructor sizes.
 * PixelWriterBase allocates storage on first access: an int raster, or a four-byte-per-pixel
 * backing stream when no raster is obtained. Both branches walk the source row by row and share
 * one index formula.
 */
package com.belvovio.parser.internal.rotation;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * 180 degree rotation pixel writer.
 */
public class Rotate180Writer extends PixelWriterBase {
    public Rotate180Writer(int dstWidth, int dstHeight) {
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
                    // Example: in a 4x3 destination, source pixel (0, 0) goes to (4 - 0 - 1) + (3
                    // - 0 - 1) * 4 = 11, the last index.
                    int dstIdx = (dstWidth - (x + dstLeft) - 1) + ((srcHeight - (y + dstTop) - 1) * dstWidth);
                    raster.setInt(dstIdx, pixels[idx++]);
                }
            }
        } else // backing stream mode
        {
            for (int y = 0; y < height; y++) {
                // flush
                for (int x = 0; x < width; x++) {
                    int offset = (dstWidth - (x + dstLeft) - 1) + ((srcHeight - (y + dstTop) - 1) * dstWidth);
                    // getBackingStream is called twice per pixel. After the first call
                    // ensureLoaded returns at once, so each call yields the same stream.
                    getBackingStream().seek(4 * offset, 0);
                    getBackingStream().write(ByteConverter.getBytesInt32(pixels[idx++]), 0, 4);
                }
            }
        }
    }
}
