/*
 * Strokes a path. A Pen is built from the SheetContext resource at the operation's index, the
 * operation's points are converted to PointF using its count, and the renderer's pen draws them
 * with the operation's fill mode.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.PointConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.SheetContext;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.StrokePathOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.PenFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;

public class DrawPathHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        StrokePathOperation command = (StrokePathOperation) op;

        // A new Pen is built for every operation. The index is masked to 0..255 and must refer to
        // a SheetContext, or the cast throws ClassCastException.
        Pen pen = PenFactory
            .create((SheetContext) renderer.getResource(command.getIndex() & 0xFF));

        // Converted with the flag set to true, as in FillPolygonHandler, whereas
        // DrawPolylineHandler passes false.
        PointF[] controlPoints = PointConverter.toPoints(command.getPoints(), command.getCount(),
            true);

        // The last argument is fixed at 0 for every path drawn here.
        renderer.getPen().drawPath(pen, controlPoints, command.getFillMode(), 0);
    }
}
