/*
 * Outlines one rectangle. It builds a Pen from the SheetContext resource named by the low byte of
 * the operation's index, converts the operation's rectangle to a RectangleF and draws it with the
 * renderer's pen.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.RectConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.SheetContext;
import com.belvovio.parser.internal.chart.render.engine.internal.records.DrawRectOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.PenFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.RectangleF;

public class DrawRectangleHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        DrawRectOperation cmd = (DrawRectOperation) op;

        // Masking keeps the index in 0..255, so index -1 selects resource 255, and a resource of
        // another type makes the cast throw ClassCastException.
        Pen pen = PenFactory
            .create((SheetContext) renderer.getResource(cmd.getIndex() & 0xFF));

        RectangleF rect = RectConverter.toRect(cmd.getRect());

        renderer.getPen().drawRectangle(pen, rect);
    }
}
