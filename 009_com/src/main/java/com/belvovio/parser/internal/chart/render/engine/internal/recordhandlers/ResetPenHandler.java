/*
 * Resets the state of the renderer's current pen when a reset operation arrives.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.ResetOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class ResetPenHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        // The cast rejects any operation other than ResetOperation with ClassCastException before
        // the pen is reset.
        ResetOperation reset = (ResetOperation) op;
        renderer.getPen().reset();
    }
}
