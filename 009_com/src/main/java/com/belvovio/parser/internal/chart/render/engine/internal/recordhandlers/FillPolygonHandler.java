/*
 * Fills a polygon. It picks a brush, converts the operation's points, and calls fillPolygon on the
 * renderer's pen with a fill mode of 0 or 1 plus the operation's own mode.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.PointConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.BrushSource;
import com.belvovio.parser.internal.chart.render.engine.internal.records.FillPolygonOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.BrushFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.Brush;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;

public class FillPolygonHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        FillPolygonOperation operation = (FillPolygonOperation) op;

        Brush brush;

        // For a solid fill the brush index is read as a color index and wrapped in a FillMarker.
        // Otherwise it selects a renderer resource that must be a BrushSource, and unlike in the
        // pen handlers this index is not masked to a byte.
        if (operation.isSolid()) {
            brush = new FillMarker(Rgb.fromIndex(operation.getBrushIndex()));
        } else {
            brush = BrushFactory.create((BrushSource) renderer.getResource(operation.getBrushIndex()));
        }

        // The flag alone decides the mode: set gives 1 and clear gives 0.
        int fillMode = operation.isFlagSet() ? 1 : 0;

        // The points are converted with the flag set to true, the same as for paths.
        PointF[] controlPoints = PointConverter.toPoints(operation.getPoints(), operation.getCount(), true);

        renderer.getPen().fillPolygon(brush, controlPoints, fillMode, operation.getMode());
    }
}
