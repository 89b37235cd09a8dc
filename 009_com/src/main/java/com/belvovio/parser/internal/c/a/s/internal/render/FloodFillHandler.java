/*
 * Performs a breadth-first flood fill on the state's bitmap, starting from a seed point in the
 * record. The fill colour comes from the current brush, and the reference colour comes from the
 * record's resource. Pixels are read into an int buffer, recoloured there, and the buffer is then
 * written back into the extracted bitmap. That bitmap is finally copied into the state bitmap.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.core.graphics.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.graphics.runtime.Collections.Generic.Queue;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.graphics.runtime.internal.interop.ArrayCopy;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.records.FloodFillRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.core.graphics.runtime.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.graphics.runtime.ms.System.MathUtil;

public class FloodFillHandler extends ShapeHandler {
    @Override
    public void draw(Record record, RenderContext context, DrawState state) {
        FloodFillRecord operation = (FloodFillRecord) record;
        int fillMode = operation.getMode();
        int target = 0;
        FillMarker marker = TypeHelper.castTo(state.getBrush(), FillMarker.class);
        // Only a brush of type FillMarker can supply the fill colour, so any other brush, or none,
        // leaves the bitmap untouched.
        if (marker == null) return;
        int color = marker.getColor().toIndex();
        int src = operation.getResource().getColor().toIndex();
        PointF[] points = new PointF[]{new PointF(operation.getDepth(), operation.getWeight())};
        // The seed is mapped through the context matrix to device pixels before it is rounded.
        context.getMatrix().transform(points);
        int x = TypeHelper.toFixed(MathUtil.round(points[0].getX()), 0xe);
        int y = TypeHelper.toFixed(MathUtil.round(points[0].getY()), 0xe);
        ImageSource bitmapRegion = new ImageSource(0, 0, state.getBitmap().getWidth(), state.getBitmap().getHeight());
        Bitmap tileBitmap = state.getBitmap().extract(bitmapRegion.copy(), 3, 2498570);
        // The stride is in bytes and the buffer holds one int per pixel, so stride/4 gives the
        // ints per row. For example, a stride of 400 bytes gives 100 ints per row.
        int[] buffer = new int[tileBitmap.getStride() / 4 * tileBitmap.getRows()];
        ArrayCopy.copy(tileBitmap.getPixels(), buffer, 0, buffer.length);
        boolean seedInside = bitmapRegion.contains(new Point2(x, y));
        // The pixel index is x + y*stride/4. With a stride of 400, the point (3, 2) maps to 3 +
        // 800/4 = 203.
        int c = seedInside ? buffer[x + y * tileBitmap.getStride() / 4] : src;
        // Mode 0 fills outward until it reaches pixels of the reference colour. Mode 1 fills only
        // pixels that equal it. Any other mode, or a seed outside the bitmap, skips the fill, but
        // the extracted bitmap is still copied back below.
        if (seedInside && ((fillMode == 0 && c != src) || (fillMode == 1 && c == src))) {
            GenericList<Point2> list = new GenericList<Point2>();
            Queue<Point2> queue = new Queue<Point2>();
            queue.enqueue(new Point2(x, y));
            Point2 p;
            // The list records every pixel already painted. Neighbours are queued only if they are
            // inside the bitmap and not already queued or painted, so no pixel is processed twice.
            while (queue.size() > 0) {
                p = queue.dequeue().copy();
                // Neighbours are queued without a colour test, so each dequeued point is
                // re-checked here. Points that fail are dropped without being painted and without
                // spreading further.
                if ((fillMode == 0 && src != buffer[p.getX() + p.getY() * tileBitmap.getStride() / 4]) ||
                        (fillMode == 1 && buffer[p.getX() + p.getY() * tileBitmap.getStride() / 4] == src)) {
                    buffer[p.getX() + p.getY() * tileBitmap.getStride() / 4] = color;
                    list.addItem(p.copy());
                    Point2 p1 = new Point2(p.getX() - 1, p.getY());
                    Point2 p2 = new Point2(p.getX() + 1, p.getY());
                    Point2 p3 = new Point2(p.getX(), p.getY() - 1);
                    Point2 p4 = new Point2(p.getX(), p.getY() + 1);
                    enqueueNeighbor(p1.copy(), bitmapRegion.copy(), queue, list);
                    enqueueNeighbor(p2.copy(), bitmapRegion.copy(), queue, list);
                    enqueueNeighbor(p3.copy(), bitmapRegion.copy(), queue, list);
                    enqueueNeighbor(p4.copy(), bitmapRegion.copy(), queue, list);
                }
            }
            // The edited pixels are written back only when a fill actually ran.
            ArrayCopy.copy(buffer, 0, tileBitmap.getPixels(), buffer.length);
        }
        state.getBitmap().copyFrom(tileBitmap);
    }

    /**
     * Adds a neighbour to the queue if it lies in the bitmap's bounds and appears neither in the
     * queue nor in the painted list.
     */
    private static void enqueueNeighbor(Point2 p, ImageSource bitmapRegion, Queue<Point2> queue, GenericList<Point2> list) {
        if (bitmapRegion.contains(p.copy()) && !queue.contains(p.copy()) && !list.containsItem(p.copy())) {
            queue.enqueue(p.copy());
        }
    }
}
