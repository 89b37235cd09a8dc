/*
 * Flood-fills the device path's bitmap from a seed point, using the colour of the context's
 * fill-marker brush. execute reads the seed from the fill record's bounds, lets the subclass
 * adjust it through fillRegion, scales it, and fetches the whole bitmap into an int buffer. It
 * then runs a breadth-first fill over that buffer and puts the bitmap back on the path. Mode 0
 * fills reachable pixels that differ from the record's colour, and mode 1 fills reachable pixels
 * equal to it.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.ObjectCollection;
import com.belvovio.parser.internal.chart.render.shared.internal.arrays.ArrayCopy;
import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.imaging.Bitmap;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.FillObject;
import com.belvovio.parser.internal.chart.render.shared.ms.System.MathUtil;

public abstract class FloodFillOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation{
    protected FloodFillOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        FillObject fill = (FillObject) operation;
        long mode = fill.getMode();
        int center = 0;

        FillMarker fillMarker = (FillMarker) TypeHelper.as(context.getBrush(), FillMarker.class);
        // Without a fill-marker brush nothing is filled and the bitmap is never fetched.
        if (fillMarker == null)
            return;
        int pixelTemplate = fillMarker.getBrush().getValue();

        int nFillColor = pixelTemplate;
        int nBoundColor = fill.getBrushObject().getColor().getValue();
        int nTargetColor = nBoundColor;

        PointF[] oPointF = new PointF[]{
                fill.getBounds().toPointF()
        };
        // fillRegion receives the array holding the single point, so the seed is read back from
        // that array afterwards.
        fillRegion(oPointF, context);

        int MakeX = TypeHelper.scale(MathUtil.round(oPointF[0].getX()), 14);
        int MakeY = TypeHelper.scale(MathUtil.round(oPointF[0].getY()), 14);


        ImageSource bitmapRect = new ImageSource(0, 0, context.getPath().getWidth(), context.getPath().getHeight());

        Bitmap bitmap = context.getPath().getBitmap(bitmapRect.copy(), 3, 2498570);

        // Each row holds stride / 4 int pixels, so a stride of 400 with a height of 50 gives a
        // buffer of 5000.
        int[] buffer = new int[bitmap.getStride() / 4 * bitmap.getHeight()];
        ArrayCopy.copy(bitmap.getData(), buffer, 0, buffer.length);

        int nStride = bitmap.getStride();
        // A seed outside the bitmap ends the fill, but the bitmap is still put back on the path.
        if (MakeX < 0 || MakeY < 0 || MakeX >= nStride / 4 || MakeY >= bitmap.getHeight()) {
            context.getPath().putBitmap(bitmap);
            return;
        }
        // The pixel index is x plus y times the pixels per row: with stride 400, seed (3,2) reads
        // buffer[203].
        int nSourPixel = buffer[MakeX + MakeY * bitmap.getStride() / 4];

        // The fill starts only if the seed pixel itself qualifies under the current mode;
        // otherwise the bitmap goes back unchanged.
        if (mode == 0 && nSourPixel != nBoundColor || mode == 1 && nSourPixel == nTargetColor) {
            GenericList<Point2> RPixelList = new GenericList<Point2>();
            ObjectCollection<Point2> LPixelList = new ObjectCollection<Point2>();

            LPixelList.enqueue(new Point2(MakeX, MakeY));

            // breadth-first fill over the pixel buffer, visiting the four direct neighbours
            while (LPixelList.size() > 0) {
                Point2 tpoint = (Point2)LPixelList.dequeue();
                tpoint = tpoint.copy();

                if (mode == 0 && nBoundColor != buffer[tpoint.getX() + tpoint.getY() * nStride / 4] || mode == 1 && buffer[tpoint.getX() + tpoint.getY() * nStride / 4] == nTargetColor) {
                    // Each filled point is recorded in RPixelList so it is not queued again, and
                    // its neighbours at x-1, x+1, y-1 and y+1 are offered to the queue.
                    buffer[tpoint.getX() + tpoint.getY() * nStride / 4] = nFillColor;
                    RPixelList.addItem(tpoint.copy());

                    Point2 n = new Point2(tpoint.getX() - 1, tpoint.getY());
                    Point2 s = new Point2(tpoint.getX() + 1, tpoint.getY());
                    Point2 e = new Point2(tpoint.getX(), tpoint.getY() - 1);
                    Point2 w = new Point2(tpoint.getX(), tpoint.getY() + 1);

                    enqueueNeighbor(n.copy(), bitmapRect.copy(), LPixelList, RPixelList);
                    enqueueNeighbor(s.copy(), bitmapRect.copy(), LPixelList, RPixelList);
                    enqueueNeighbor(e.copy(), bitmapRect.copy(), LPixelList, RPixelList);
                    enqueueNeighbor(w.copy(), bitmapRect.copy(), LPixelList, RPixelList);
                }
            }

            // The buffer is copied back into the bitmap only when a fill ran.
            ArrayCopy.copy(buffer, 0, bitmap.getData(), buffer.length);
        }

        context.getPath().putBitmap(bitmap);
    }

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        // Always false, whatever the record or context.
        return false;
    }

    /**
     * Queues a point only if it lies inside the bitmap rectangle and is neither already waiting in
     * the queue nor already filled.
     */
    private static void enqueueNeighbor(Point2 point, ImageSource bitmapRect, ObjectCollection<Point2> LPixelList, GenericList<Point2> RPixelList) {
        if (bitmapRect.contains(point.copy()) && !LPixelList.contains(point.copy()) && !RPixelList.containsItem(point.copy()))
            LPixelList.enqueue(point.copy());
    }


    protected abstract void fillRegion(PointF[] points, DeviceContext context);
}
