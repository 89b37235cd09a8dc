/*
 * Fills a polygon through the stored points with the supplied TransformedPaint, handing
 * fillPolygon an extra int taken from the index field. PointConverter converts the points on every
 * call.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.PointConverter;

public class PolygonOperation extends SourcedEffect {

    private PointF[] points;
    /**
     * Passed unchanged as the third argument of fillPolygon. Nothing here checks it against the
     * points array or any range.
     */
    private int index;

    public PointF[] getPoints() {
        return points;
    }

    /**
     * Keeps the array reference given, so edits to that array before drawing are seen.
     */
    public void setPoints(PointF[] points) {
        this.points = points;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        graphics.fillPolygon(acquiredResource, PointConverter.toPoints(points), index);
    }
}
