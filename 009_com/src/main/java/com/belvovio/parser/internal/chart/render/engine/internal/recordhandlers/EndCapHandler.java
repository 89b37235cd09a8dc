/*
 * Passes an end-cap operation's value straight to the renderer's setEndCap.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.EndCapOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class EndCapHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        EndCapOperation operation = (EndCapOperation) op;
        // Unlike the pen-level handlers, this targets the renderer itself and does not mask the
        // value to its low byte.
        renderer.setEndCap(operation.getValue());
    }
}
