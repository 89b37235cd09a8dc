/*
 * Translates the renderer's pen by the operation's X and Y, wrapped in a Point2.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.PointOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.Point2;

public class SetPointHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        PointOperation operation = (PointOperation) op;
        // A new Point2 is built for each operation from the X and Y as given, with no masking or
        // scaling here.
        renderer.getPen().translate(new Point2(operation.getX(), operation.getY()));
    }
}
