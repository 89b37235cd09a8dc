/*
 * Path gradient over a whole PathShape. Points in the center area take the brush center color
 * directly. Other points find their segment and blend the center color with that segment's colorA,
 * weighted by how far the point lies from the segment origin toward the shape's inverse boundary.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.PathShape;

public class PathBlendRenderer extends PathBaseRenderer<PathShape> {

	public PathBlendRenderer(GradientBrush brush) {
		super(brush);
	}

	@Override
	public Color2 colorAt(float x, float y, PathShape boundSegment) {
		if (boundSegment.isInCenter(x, y))
			return this.brush.getCenterColor();

		FloatPoint point = new FloatPoint(x, y);
		GradientSegment segment = boundSegment.finder.findSegment(point);

		// Stays 1 when the point is the origin itself or the ray misses the boundary.
		double ratio = 1f;

		if (!segment.origin.equals(point)) {
			FloatPoint intersection = new LineSegment(segment.origin, point).intersect(boundSegment.finder.inverse);
			if (intersection != null) {
				// e.g. a point 4 from the origin with the boundary 10 away gives ratio 0.6.
				ratio = 1f - Vectors.distance(point, segment.origin) / Vectors.distance(intersection, segment.origin);
			}
		}

		int intR = blendComponent(this.brush.getCenterColor().getR(), segment.colorA.getR(), ratio);
		int intG = blendComponent(this.brush.getCenterColor().getG(), segment.colorA.getG(), ratio);
		int intB = blendComponent(this.brush.getCenterColor().getB(), segment.colorA.getB(), ratio);
		int intA = blendComponent(this.brush.getCenterColor().getA(), segment.colorA.getA(), ratio);

		// The output is always opaque, whatever the alpha of either input color.
		return Color2.fromArgb(0xFF, intR, intG, intB);
	}
}
