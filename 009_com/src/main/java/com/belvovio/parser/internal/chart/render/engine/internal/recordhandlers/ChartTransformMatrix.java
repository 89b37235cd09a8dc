/*
 * Handles an alignment operation by setting the low byte of its value as the alignment of the
 * renderer's current pen.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.AlignmentOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class ChartTransformMatrix implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        // Throws ClassCastException unless the dispatcher passes an AlignmentOperation.
        AlignmentOperation operation = (AlignmentOperation) op;
        // Masking keeps the value in 0 to 255, so a value of -1, with all bits set, becomes 255.
        int alignement = (operation.getValue() & 0xFF);
        renderer.getPen().setAlignment(alignement);
    }
}
