/*
 * Builds the point list of a curve record and sends it to the clip when one is active, or else to
 * a subclass's drawCurve if the context has a pen.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.chart.render.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.CurveObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ArrayWrapper;

public abstract class CurveOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation {
    protected CurveOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        CurveObject curve = (CurveObject) operation;
        // The array length is the record's count clamped to the points it actually holds and to no
        // less than zero: count 10 with 6 stored points gives 6, and a negative count gives an
        // empty array.
        com.belvovio.parser.internal.drawing.pen.Point2[] points = (Point2[])ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(Point2.class), (int) Math.max(0L, Math.min(curve.getCount(), curve.getPoints().length))));
        for (int i = 0; i < points.length; ++i) {
            curve.getPoints()[i].copy().set(points[i]);
        }

        if (context.hasClip())
            context.getClipObject().clipCurve(points);
        else {
            if (context.getPen() != null)
                drawCurve(points, context);
        }
    }

    protected abstract void drawCurve(Point2[] points, DeviceContext context);


    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return !context.hasClip();
    }
}
