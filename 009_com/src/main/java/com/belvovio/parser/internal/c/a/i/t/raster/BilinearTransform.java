/*
 * Resizes a region by bilinear interpolation. transformImage first runs the inherited effects step
 * on the source pixels, maps the region to target coordinates, then fills the target in tiles
 * sized by one allocated block. Each target pixel's centre is mapped back into the source, and its
 * four neighbours are blended per channel. Each finished tile is written to the sink, and the tile
 * source is flushed once everything has been written. The loop's progress lives in index (x offset
 * within a row) and curY (row offset).
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ArrayBlock;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BilinearTransform extends AbstractEffectTransform {
    public BilinearTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, PixelSink sink, MemoryScope memoryScope) {
        super(sourceWidth, sourceHeight, targetWidth, targetHeight, sink, memoryScope);
    }

    // Fills the target region tile by tile and writes each tile to the sink.
    @Override
    public void transformImage(Rectangle2 rectangle, int[] data, Point2 p2, Point2 p3) {
        data = this.applyEffects(rectangle, data, p2, p3);
        Rectangle2 mapped = this.mapRegion(rectangle);
        // The block is reused for every tile; its rows and columns set the initial tile width and
        // height.
        ArrayBlock block = AllocatorFactory.getAllocator(0)
                .allocate(int.class, mapped.getWidth(), mapped.getHeight());
        // Scales are source over destination size; e.g. source width 200 and destination 100 give
        // 2.0, so each target pixel spans two source pixels.
        double xScale = (double) this.getSourceWidth() / (double) this.getDestWidth();
        double yScale = (double) this.getSourceHeight() / (double) this.getDestHeight();
        PixelSink sink = this.getSink();
        int total = mapped.getWidth() * mapped.getHeight();
        int tw = block.getRows();
        int th = block.getColumns();
        // et is the row stride of the out buffer. It stays fixed while tw shrinks at the right
        // edge, so rows keep their layout.
        int et = block.getRows();
        int left = mapped.getLeft();
        int top = mapped.getTop();
        int index = 0;
        int curY = 0;
        int processed = 0;
        int originalWidth = rectangle.getWidth();
        int rectLeft = rectangle.getLeft();
        int rectTop = rectangle.getTop();

        // processed counts the pixels written so far; the loop stops once it reaches the mapped
        // area.
        while (processed < total) {
            int maxX = left + 0 + index + tw;
            // Tiles are clipped at the mapped right and bottom edges so none writes past the
            // region.
            if (maxX > mapped.getRight()) {
                tw -= maxX - mapped.getRight();
            }

            int maxY = top + 0 + curY + th;
            if (maxY > mapped.getBottom()) {
                th -= maxY - mapped.getBottom();
            }

            int[] out = (int[]) block.getData();

            for (int y = 0; y < th; y++) {
                for (int x = 0; x < tw; x++) {
                    // The pixel centre (+0.5) is scaled into source space and then shifted by the
                    // region origin so it indexes data; e.g. xScale 2, target x 10 and rectLeft 0
                    // give 21.0.
                    double scaledX = xScale * ((double) (x + left + 0 + index) + 0.5D) - (double) rectLeft;
                    double scaledY = yScale * ((double) (y + top + 0 + curY) + 0.5D) - (double) rectTop;
                    int origX = TypeHelper.toInt(scaledX);
                    int origY = TypeHelper.toInt(scaledY);
                    // lambdaX and lambdaY are the distances past the base pixel that drive the
                    // blend weights.
                    double lambdaX = scaledX - (double) origX;
                    double lambdaY = scaledY - (double) origY;
                    // A zero fraction becomes 1, which gives the right (or lower) neighbour full
                    // weight; e.g. 21.0 gives origX 21 and lambda 1, so pixel 22 is used.
                    if (lambdaX == 0.0D) {
                        ++lambdaX;
                    }

                    if (lambdaY == 0.0D) {
                        ++lambdaY;
                    }

                    int ab = origY * originalWidth + origX;
                    // When the lower-right neighbour would fall past the end of data, a single
                    // pixel is copied instead, clamped to the last element.
                    if (ab + originalWidth + 1 >= data.length) {
                        if (ab >= data.length) {
                            ab = data.length - 1;
                        }

                        out[x + y * et] = data[ab];
                    } else {
                        int Rab = data[ab];
                        int Rba = data[ab + 1];
                        int belowIndex = ab + originalWidth;
                        int Rcb = data[belowIndex];
                        int belowRightIndex = belowIndex + 1;
                        int Rdb = data[belowRightIndex];
                        // The four channels are blended separately at bit offsets 24, 16, 8 and 0,
                        // then packed back into ARGB.
                        double aResult = interpolateChannel(Rab, Rba, Rcb, Rdb, lambdaX, lambdaY, 24);
                        double rResult = interpolateChannel(Rab, Rba, Rcb, Rdb, lambdaX, lambdaY, 16);
                        double gResult = interpolateChannel(Rab, Rba, Rcb, Rdb, lambdaX, lambdaY, 8);
                        double bResult = interpolateChannel(Rab, Rba, Rcb, Rdb, lambdaX, lambdaY, 0);
                        out[x + y * et] = TypeHelper.toInt(aResult) << 24 | TypeHelper.toInt(rResult) << 16 | TypeHelper.toInt(gResult) << 8 | TypeHelper.toInt(bResult);
                    }
                }
            }

            Rectangle2 outEx = new Rectangle2(left + 0 + index, top + 0 + curY, tw, th);
            sink.write(outEx, out, outEx.getLocation(), new Point2(outEx.getRight(), outEx.getBottom()));
            processed += tw * th;
            // Tiles taller than one row advance downward by their height. Single-row tiles step
            // across the row and wrap to the next row, restoring the full tile width.
            if (th > 1) {
                curY += th;
            } else {
                index += tw;
                if (index >= mapped.getWidth()) {
                    index = 0;
                    ++curY;
                    tw = block.getRows();
                }
            }
        }

        // Called only after every tile has been written to the sink.
        this.getTileSource().flush();
    }

    // Bilinear interpolation of the 8-bit channel found at bit offset shl of the four neighbouring pixels.
    private static double interpolateChannel(int Rab, int Rba, int Rcb, int Rdb, double lambdaX, double lambdaY, int shl) {
        // The byte cast plus the 255 mask yields 0..255. Each column is first blended vertically
        // by lambdaY, then the two results are blended horizontally by lambdaX; e.g. values 0,
        // 100, 0, 100 with both lambdas 0.5 give 50.
        return (1.0D - lambdaX) * (((byte) (Rab >> shl & 255) & 255) * (1.0D - lambdaY) + ((byte) (Rcb >> shl & 255) & 255) * lambdaY)
                + lambdaX * (((byte) (Rba >> shl & 255) & 255) * (1.0D - lambdaY) + ((byte) (Rdb >> shl & 255) & 255) * lambdaY);
    }
}
