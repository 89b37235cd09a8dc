/*
 * Colors a segment from the brush blend. Stop colors are paired once at construction; each call
 * projects the point onto edgeA, turns its distance from the origin into a fraction, and looks up
 * the color between the stop positions. sampleColor is shared with subclasses, which choose
 * whether the fraction is mirrored.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

import java.util.List;

public class ListStopRenderer extends RadialBaseRenderer<GradientSegment> {

    /**
     * Protected so subclasses can pass the same pairs to sampleColor without rebuilding them.
     */
    protected List<Color2[]> stopColors;

    public ListStopRenderer(GradientBrush brush) {
        super(brush);
        this.stopColors = toStopPairs(brush.getBlend().getColors());
    }

    @Override
    public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
        FloatPoint point = new FloatPoint(x, y);

        float[] positions = this.brush.getBlend().getPositions();

        return sampleColor(boundSegment, point, stopColors, positions, true);
    }

    protected Color2 sampleColor(GradientSegment boundSegment, FloatPoint point, List<Color2[]> stopColors, float[] stopPositions, boolean mirrored) {
        LineSegment lineSegment = LineSegment.parallelThrough(boundSegment.matrix, point);
        FloatPoint intersection = lineSegment.intersect(boundSegment.edgeA);
        if (intersection == null)
            return null;

        double temporalDistance = Vectors.distance(intersection, boundSegment.origin) / boundSegment.lengthA;
        // Mirroring flips the fraction, so 0.2 becomes 0.8 and the origin maps to 1 instead of 0;
        // colorAt here passes true.
        if (mirrored)
            temporalDistance = 1 - temporalDistance;

        return colorFromStopPairs(temporalDistance, stopColors, stopPositions);
    }
}
