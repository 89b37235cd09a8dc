/*
 * Draws lines through the stored points with the supplied TransformedPaint. A separate count and a
 * float weight are passed along as well. PointConverter converts the points on every call, so the
 * array read is whichever one is held at draw time.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.util.PointConverter;

public class LineOperation extends SourcedEffect {

    /**
     * Passed to drawLines exactly as stored. Nothing here compares it with points.length, so the
     * caller keeps the two in step.
     */
    private int count;
    private PointF[] points;
    private float weight;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PointF[] getPoints() {
        return points;
    }

    /**
     * Keeps the array reference given, which is read again each time the filter hook runs.
     */
    public void setPoints(PointF[] points) {
        this.points = points;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        // Points come through getPoints(), while count and weight are read straight from their
        // fields.
        graphics.drawLines(acquiredResource, PointConverter.toPoints(getPoints()), count, weight);
    }
}
