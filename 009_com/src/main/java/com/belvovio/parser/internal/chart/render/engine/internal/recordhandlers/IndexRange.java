/*
 * Sets a rectangular clip on the renderer's pen from a clip-rectangle operation, using the low
 * byte of the operation's value as the clip mode.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.RectConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.records.ClipRectOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.RectangleF;

public class IndexRange implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        // Throws ClassCastException for any operation other than ClipRectOperation.
        ClipRectOperation operation = (ClipRectOperation) op;

        RectangleF rect = RectConverter.toRect(operation.getRect());
        // For example, a value of 0x102 yields mode 2.
        int mode = (operation.getValue() & 0xFF);

        renderer.getPen().setClipRect(rect, mode);
    }
}
