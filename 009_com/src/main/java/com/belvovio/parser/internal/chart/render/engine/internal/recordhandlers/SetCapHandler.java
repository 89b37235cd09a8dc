/*
 * Gives the renderer's pen a custom end cap that CapFactory creates from the operation's value.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.CapOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.CapFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class SetCapHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        CapOperation operation = (CapOperation) op;
        // The full value goes to CapFactory without masking, and a cap is created anew for each
        // operation.
        renderer.getPen().setCustomEndCap(CapFactory.createCap(operation.getValue()));
    }
}
