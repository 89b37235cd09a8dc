/*
 * Draws an open line. A Pen comes from the SheetContext resource at the low byte of the
 * operation's index, and the operation's points, converted using its count, go to drawPolyline on
 * the renderer's pen.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.PointConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.SheetContext;
import com.belvovio.parser.internal.chart.render.engine.internal.records.DrawPolylineOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.PenFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;

public class DrawPolylineHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        DrawPolylineOperation operation = (DrawPolylineOperation) op;

        // A new Pen is built on every call, and a resource of any other type makes the cast throw
        // ClassCastException.
        Pen pen = PenFactory
            .create((SheetContext) renderer.getResource(operation.getIndex() & 0xFF));

        // Passes false as the last converter argument, where the path and polygon handlers pass
        // true.
        PointF[] points = PointConverter.toPoints(operation.getPoints(), operation.getCount(), false);

        renderer.getPen().drawPolyline(pen, points);
    }
}
