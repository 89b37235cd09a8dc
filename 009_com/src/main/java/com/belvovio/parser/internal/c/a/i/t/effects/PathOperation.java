/*
 * Fills an ellipse with the supplied TransformedPaint, using the stored rectangle as its bounds.
 * The rectangle is one RectangleF instance, written by appendTo and converted by
 * RectangleConverter on each call.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;

public class PathOperation extends SourcedEffect {

    private RectangleF matrix = new RectangleF();

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Writes the argument's values into the held rectangle through copyTo, leaving the field
     * reference unchanged.
     */
    public void appendTo(RectangleF matrix) {
        matrix.copyTo(this.matrix);
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        // Conversion happens per call, so changes made through appendTo after setup show up on the
        // next fill.
        graphics.fillEllipse(acquiredResource, RectangleConverter.toRectangle3(matrix));
    }
}
