/*
 * Draws a record's destination rectangle with the current brush, in a way chosen by the record's
 * position value. Values 0xaa and 0xcc draw nothing, and 0xf0 fills the rectangle directly. Any
 * other value renders the brush and the state bitmap into two offscreen contexts, lets
 * ImageOps.blend produce a result from the sizes, the value and the state, and draws that result
 * into the rectangle.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.drawing2d.GraphicsState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.ImageOps;
import com.belvovio.parser.internal.chart.render.internal.records.PrimaryRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class ImageDrawHandler extends ShapeHandler {
    @Override
    public void draw(Record record, RenderContext context, DrawState state) {
        PrimaryRecord opRecord = (PrimaryRecord) record;
        long op = opRecord.getPosition();
        // The rectangle is built from mode, depth, weight and kind. Weight and kind also set the
        // size of the offscreen contexts below.
        RectangleF destRect = new RectangleF(opRecord.getMode(), opRecord.getDepth(), opRecord.getWeight(), opRecord.getKind());
        // Without a brush, every case returns here, including the ones that would draw nothing.
        if (state.getBrush() == null) return;
        if (op == 0xaa) {
            // nothing is drawn for this operation
        } else if (op == 0xf0) {
            // Quality 1 and interpolation 7 apply only between save and restore, so they do not
            // leak into later records.
            GraphicsState gs = context.saveState();
            context.setQuality(1);
            context.setInterpolation(7);
            context.fillRegion(state.getBrush(), destRect.toRegion());
            context.restoreState(gs);
        } else if (op == 0xcc) {
            // nothing is drawn for this operation
        } else {
            IntPoint size = new IntPoint(opRecord.getWeight(), opRecord.getKind());
            RenderContext renderContext = RenderContext.create(size);
            try {
                // Each offscreen context is disposed in a finally block, so it is released even if
                // drawing throws.
                renderContext.drawAt(state.getBrush(), 0, 0, opRecord.getWeight(), opRecord.getKind());
            } finally {
                if (renderContext != null) renderContext.dispose();
            }
            IntPoint bitmapSize = new IntPoint(opRecord.getWeight(), opRecord.getKind());
            renderContext = RenderContext.create(bitmapSize);
            try {
                renderContext.setQuality(1);
                renderContext.setInterpolation(7);
                renderContext.drawImage(state.getBitmap(), new ImageSource(0, 0, opRecord.getWeight(), opRecord.getKind()));
            } finally {
                if (renderContext != null) renderContext.dispose();
            }
            // Blend receives the brush size twice and the bitmap size, plus the operation value
            // and the state.
            IntPoint result = ImageOps.blend(size, size, bitmapSize, op, state);
            GraphicsState gs = context.saveState();
            context.setQuality(1);
            context.setInterpolation(7);
            context.drawRegion(result, destRect.toRegion());
            context.restoreState(gs);
        }
    }
}
