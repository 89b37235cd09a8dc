/*
 * Sets the dash cap of the renderer's pen from a one-based byte value.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.DashCapOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class StringArray implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        DashCapOperation operation = (DashCapOperation) op;

        // The low byte is shifted down by one: 1 gives index 0, 3 gives 2, and 0 gives -1, which
        // is passed on unchanged.
        int capIndex = (operation.getValue() & 0xFF) - 1;

        renderer.getPen().setDashCap(capIndex);
    }
}
