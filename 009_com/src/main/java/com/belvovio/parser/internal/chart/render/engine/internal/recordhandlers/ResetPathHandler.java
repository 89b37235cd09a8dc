/*
 * Resets the renderer's current path. The operation is neither read nor cast, so any operation
 * routed here has the same effect.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;

public class ResetPathHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        renderer.resetPath();
    }
}
