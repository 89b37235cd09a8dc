/*
 * Fills the stored rectangle with the supplied TransformedPaint. The rectangle lives in a single
 * RectangleF written by appendTo and converted by RectangleConverter each time the filter hook
 * runs, so its latest contents are the ones filled.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;

public class TransformOperation extends SourcedEffect {
    private RectangleF matrix = new RectangleF();

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Copies into the held rectangle through the argument's copyTo, so the field keeps pointing at
     * the same instance that getMatrix returns.
     */
    public void appendTo(RectangleF matrix) {
        matrix.copyTo(this.matrix);
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        graphics.fillRectangle(acquiredResource, RectangleConverter.toRectangle3(matrix));
    }
}
