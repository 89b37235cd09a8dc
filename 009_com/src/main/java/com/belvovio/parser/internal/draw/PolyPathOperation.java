/*
 * Builds a point list from a path record's point objects and sends it to the clip as a polygon, or
 * to a subclass's drawPolyPath when the context has a pen; with neither a clip nor a pen, nothing
 * happens.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.chart.render.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.PathObject;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ArrayWrapper;

public abstract class PolyPathOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation {
    protected PolyPathOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        PathObject path = (PathObject) operation;
        // The length is min(count, stored point objects), never below zero, so count 0 gives an
        // empty array.
        Point2[] points = (Point2[])ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(Point2.class), (int) Math.max(0L, Math.min(path.getCount(), path.getPointObjects().length))));
        for (int i = 0; i < points.length; ++i){
            path.getPointObjects()[i].getPoint().set(points[i]);

        }
        if (context.hasClip())
            context.getClipObject().clipPolygon(points);
        else if (context.getPen() != null)
            drawPolyPath(points, context);
    }

    /**
     * Called only when there is no clip and the pen is non-null.
     */
    protected abstract void drawPolyPath(Point2[] points, DeviceContext context);

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return !context.hasClip();
    }
}
