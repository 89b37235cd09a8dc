/*
 * Nearest-neighbour resampling: each source piece is mapped to its destination region, and that
 * region is filled fragment by fragment from the source pixel under each destination pixel's
 * centre. Every fragment is sent to the sink as soon as it is filled. One buffer, sized from the
 * region, is reused for all fragments, and a low-memory collection check runs after the piece is
 * done.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.common.api.imaging.tools.memory.ArrayBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

public class TiledResampler extends Resampler {
    public TiledResampler(int sourceWidth, int sourceHeight, int destWidth, int destHeight, PixelSink sink, MemoryScope tileSource) {
        super(sourceWidth, sourceHeight, destWidth, destHeight, sink, tileSource);
    }

    @Override
    public void process(Rectangle2 sourceRect, int[] pixels, Point2 point1, Point2 point2) {
        Rectangle2 destRect = mapRegion(sourceRect);
        // A piece that maps to no destination pixels produces no output.
        if (destRect.getWidth() <= 0 || destRect.getHeight() <= 0) {
            return;
        }
        double invScaleX = getInvScaleX();
        double invScaleY = getInvScaleY();
        int destLeft = destRect.getLeft();
        int destTop = destRect.getTop();
        ArrayBlock tile = AllocatorFactory.getAllocator(0).allocate(int.class, destRect.getWidth(), destRect.getHeight());
        int processed = 0;
        int totalPixels = destRect.getWidth() * destRect.getHeight();
        int sourceStride = sourceRect.getWidth();
        // The buffer's row and column counts set the starting fragment width and height.
        int tileWidth = tile.getRows();
        int tileHeight = tile.getColumns();
        int offsetX = 0;
        int offsetY = 0;
        PixelSink sink = getSink();
        while (processed < totalPixels) {
            // Trims the fragment where it would cross the region's right or bottom edge.
            int nextRight = destLeft + offsetX + tileWidth;
            if (nextRight > destRect.getRight()) {
                tileWidth -= (nextRight - destRect.getRight());
            }
            int nextBottom = destTop + offsetY + tileHeight;
            if (nextBottom > destRect.getBottom()) {
                tileHeight -= (nextBottom - destRect.getBottom());
            }
            int[] data = (int[])tile.getData();
            // Each destination pixel takes the source pixel under its centre.
            for (int y = 0; y < tileHeight; ++y) {
                for (int x = 0; x < tileWidth; ++x) {
                    // Example: with an inverse scale of 2, destination column 1 has its centre at
                    // 1.5 and reads source column 3; subtracting the piece's left edge then
                    // indexes the piece's own array.
                    int srcX = TypeHelper.toInt((x + destLeft + offsetX + 0.5) * invScaleX) - sourceRect.getLeft();
                    int srcY = TypeHelper.toInt((y + destTop + offsetY + 0.5) * invScaleY) - sourceRect.getTop();
                    // The fragment is stored row by row, using its possibly trimmed width as the
                    // stride.
                    data[x + y * tileWidth] = pixels[srcX + srcY * sourceStride];
                }
            }
            Rectangle2 fragmentRect = new Rectangle2(destLeft + offsetX, destTop + offsetY,  tileWidth, tileHeight);
            sink.process(
                fragmentRect,
                data,
                fragmentRect.getLocation(),
                new Point2(fragmentRect.getRight(), fragmentRect.getBottom()));
            // Counts the filled pixels, so the loop ends once the region's area is covered.
            processed += tileWidth * tileHeight;
            // A multi-row fragment moves straight down. A single-row fragment walks across its row
            // and, at the region's width, wraps to the next row with the width reset.
            if (tileHeight > 1) {
                offsetY += tileHeight;
                continue;
            }
            offsetX += tileWidth;
            if (offsetX >= destRect.getWidth()) {
                offsetX = 0;
                ++offsetY;
                tileWidth = tile.getRows();
            }
        }
        // Runs once per piece, after every fragment has been sent.
        getTileSource().collectIfLowMemory();
    }
}
