/*
 * Clips the renderer's pen to a region. The operation's index picks a renderer resource that
 * RegionFactory turns into a Region, and the operation's value supplies the clip mode.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.RegionSource;
import com.belvovio.parser.internal.chart.render.engine.internal.records.ClipRegionOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.RegionFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.drawing.pen.Region;

public class ClipRegionHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        ClipRegionOperation operation = (ClipRegionOperation) op;

        // The resource at that index must be a RegionSource or the cast throws ClassCastException;
        // masking limits the index to 0..255, so -1 selects 255.
        Region region = RegionFactory
            .create((RegionSource) renderer.getResource(operation.getIndex() & 0xFF));

        // Only the low byte is kept as the mode, so 0x103 yields 3.
        int mode = (operation.getValue() & 0xFF);

        renderer.getPen().clipRegion(region, mode);
    }
}
