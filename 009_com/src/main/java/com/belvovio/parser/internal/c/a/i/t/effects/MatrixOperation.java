/*
 * Outlines the stored rectangle with the supplied Pen. At draw time the rectangle is converted in
 * two steps, first by Rectangle.fromRect and then by RectangleConverter.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.Rectangle;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.RectangleConverter;

public class MatrixOperation extends CanvasEffect {

    private RectangleF matrix = new RectangleF();

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Calls the argument's copyTo with the held rectangle as target. The field itself is never
     * reassigned, so getMatrix keeps returning the same instance.
     */
    public void appendTo(RectangleF matrix) {
        matrix.copyTo(this.matrix);
    }

    @Override
    protected void applyWithCanvas(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, Pen acquiredResource) {
        // Converts the rectangle fresh on each call, so the latest contents written by appendTo
        // are what get drawn.
        graphics.drawRect(acquiredResource, RectangleConverter.toRectangle(Rectangle.fromRect(matrix)));
    }
}
