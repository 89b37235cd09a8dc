/*
 * Passes a dash-cap index operation's value unchanged to the renderer's setDashCap.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.DashCapIndexOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class StringList implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        DashCapIndexOperation operation = (DashCapIndexOperation) op;
        // This sets the renderer-level dash cap, not the pen's, and skips the byte mask and
        // one-based shift that StringArray applies.
        renderer.setDashCap(operation.getValue());
    }
}
