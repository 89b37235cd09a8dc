/*
 * Fills the stored rectangle with the supplied TransformedPaint via fillRectangleScaled, passing x
 * and y as two extra floats. The float rectangle is first converted by RectangleConverter and then
 * passed through Rectangle2.roundFrom before filling.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.Rectangle2;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;

public class ScaleOperation extends SourcedEffect {

    private RectangleF matrix = new RectangleF();
    /**
     * Both x and y stay 0 until their setters are called, and they are read only when the filter
     * hook runs.
     */
    private float x;
    private float y;

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Writes into the held rectangle via the argument's copyTo. The field object stays the one
     * returned by getMatrix.
     */
    public void appendTo(RectangleF matrix) {
        matrix.copyTo(this.matrix);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        // Order matters here: toRectangle3 runs first, and roundFrom then builds a Rectangle2 from
        // that result for fillRectangleScaled.
        graphics.fillRectangleScaled(acquiredResource, Rectangle2.roundFrom(RectangleConverter.toRectangle3(matrix)), x, y);
    }
}
