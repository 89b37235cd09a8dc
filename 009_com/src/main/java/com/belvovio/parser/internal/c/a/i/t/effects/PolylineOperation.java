/*
 * Draws a polyline through the stored points with the supplied Pen. PointConverter converts the
 * PointF array each time the canvas hook runs.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.PointConverter;

public class PolylineOperation extends CanvasEffect {

    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] points) {
        this.points = points;
    }

    @Override
    protected void applyWithCanvas(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, Pen acquiredResource) {
        // The field is read at draw time, so a later setPoints changes the next drawing.
        graphics.drawPolyline(acquiredResource, PointConverter.toPoints(points));
    }
}
