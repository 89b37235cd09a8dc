/*
 * Fills a set of rectangles with one brush. Solid operations get a FillMarker from a color index
 * and the rest get a brush built from a renderer resource; every rectangle is converted before a
 * single fillRectangles call on the renderer's pen.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.recordhandlers;

import com.belvovio.parser.internal.chart.render.engine.internal.context.RenderContext;
import com.belvovio.parser.internal.chart.render.engine.internal.errors.RenderException;
import com.belvovio.parser.internal.chart.render.engine.internal.converters.RectConverter;
import com.belvovio.parser.internal.chart.render.engine.internal.resources.BrushSource;
import com.belvovio.parser.internal.chart.render.engine.internal.records.FillRectanglesOperation;
import com.belvovio.parser.internal.chart.render.engine.internal.records.Operation;
import com.belvovio.parser.internal.chart.render.engine.internal.dispatch.OperationHandler;
import com.belvovio.parser.internal.chart.render.engine.internal.factories.BrushFactory;
import com.belvovio.parser.internal.chart.render.engine.internal.rendering.Renderer;
import com.belvovio.parser.internal.chart.render.engine.internal.drawing.Brush;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.drawing.pen.RectangleF;

public class FillRectanglesHandler implements OperationHandler {
    @Override
    public void apply(Operation op, Renderer renderer, RenderContext context) throws RenderException {
        FillRectanglesOperation operation = (FillRectanglesOperation) op;

        Brush brush;

        // The same brush index means a color index when solid and a resource index otherwise. It
        // is used unmasked, and a resource that is not a BrushSource makes the cast throw
        // ClassCastException.
        if (operation.isSolid()) {
            brush = new FillMarker(Rgb.fromIndex(operation.getBrushIndex()));
        } else {
            brush = BrushFactory.create((BrushSource) renderer.getResource(operation.getBrushIndex()));
        }

        // All rectangles are converted together, so the pen receives the whole set in one call and
        // shares the single brush.
        RectangleF[] rects = RectConverter.toRects(operation.getRects());

        renderer.getPen().fillRectangles(brush, rects);
    }
}
