/*
 * Radial gradient over a PathShape using the brush blend's colors and positions. Center points are
 * colored at distance 1 from a two-entry array holding the last two stops in reverse order. Other
 * points get a fraction from ratioAt and are colored across the full stop list.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.core.graphics.engine.imaging.drawing.ColorBlend;
import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.PathShape;

public class RadialSimpleRenderer extends RadialBaseRenderer<PathShape> {

    public RadialSimpleRenderer(GradientBrush brush) {
        super(brush);
    }

    @Override
    public Color2 colorAt(float x, float y, PathShape boundTarget) {
        ColorBlend gradient = this.brush.getBlend();
        Color2[] stopColors = gradient.getColors();
        float[] stopValues = gradient.getPositions();

        // Points inside the center area use the last two stops only
        if (boundTarget.isInCenter(x, y))
            return colorAtDistance(1, new Color2[]{stopColors[stopColors.length - 1], stopColors[stopColors.length - 2]},
                    new float[]{stopValues[stopValues.length - 1], stopValues[stopValues.length - 2]});

        double temporalDistance = ratioAt(x, y, boundTarget);

        return colorAtDistance(temporalDistance, stopColors, stopValues);
    }

    /**
     * Finds the segment holding the point and casts a ray from its origin through the point to the
     * shape's inverse boundary; the result is 1 minus the point's share of that radius.
     */
    private double ratioAt(float x, float y, PathShape boundTarget) {
        FloatPoint point = new FloatPoint(x, y);
        GradientSegment boundSegment = boundTarget.finder.findSegment(point);
        // A point at the origin, or a ray that misses the boundary, counts as fully central and
        // returns 1.
        if (boundSegment.origin.equals(point)) return 1f;

        FloatPoint intersection = new LineSegment(boundSegment.origin, point).intersect(boundTarget.finder.inverse);
        if (intersection == null) return 1;

        double length = Vectors.distance(point, boundSegment.origin);
        double radius = Vectors.distance(intersection, boundSegment.origin);

        // e.g. a point 2 from the origin with the boundary 8 away gives 0.75.
        return 1f - length / radius;
    }
}
