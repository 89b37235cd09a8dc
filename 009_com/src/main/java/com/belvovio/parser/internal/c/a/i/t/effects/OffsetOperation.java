/*
 * Draws the stored rectangle with the supplied Pen at the position given by x and y. The converted
 * rectangle and both offsets go to drawRectangleAt together. Rectangle and offsets are set
 * separately, and whatever values they hold when the canvas hook runs are the ones used.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;

public class OffsetOperation extends CanvasEffect {

    private RectangleF matrix = new RectangleF();
    /**
     * The x and y offsets stay 0 until setX or setY is called.
     */
    private float x;
    private float y;

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Copies into the held rectangle through the argument's copyTo. The field reference stays the
     * same instance that getMatrix returns.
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
    protected void applyWithCanvas(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, Pen acquiredResource) {
        graphics.drawRectangleAt(acquiredResource, RectangleConverter.toRectangle3(matrix), x, y);
    }
}
