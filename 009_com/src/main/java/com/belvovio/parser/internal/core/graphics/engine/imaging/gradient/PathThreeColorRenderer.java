/*
 * Path gradient that sums three scaled colors: the brush center color and the segment's colorA and
 * colorB. Each color is scaled by its own reversed fraction, taken from a line through the point
 * parallel to one edge and its hit on another; any miss returns null. The summed channels are
 * clamped and combined into an opaque color.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

public class PathThreeColorRenderer extends PathBaseRenderer<GradientSegment> {

	public PathThreeColorRenderer(GradientBrush brush) {
		super(brush);
	}

	@Override
	public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
		FloatPoint point = new FloatPoint(x, y);

		FloatPoint intersection, intersection2, intersection3;

		LineSegment lineSegment = LineSegment.parallelThrough(boundSegment.matrix, point);
		intersection = lineSegment.intersect(boundSegment.edgeA);
		if (intersection == null)
			return null;

		// 1 at the origin and 0 at lengthA away, e.g. distance 30 with lengthA 120 gives 0.75, the
		// factor passed to scaleColor.
		double temporalDistance1 = 1 - Vectors.distance(intersection, boundSegment.origin) / boundSegment.lengthA;

		Color2 l = scaleColor(this.brush.getCenterColor(), temporalDistance1);

		// The second and third fractions measure from originB and originC over lengthB and
		// lengthC, using edgeD and edgeC as line directions.
		LineSegment lineSegment1 = LineSegment.parallelThrough(boundSegment.edgeD, point);
		intersection2 = lineSegment1.intersect(boundSegment.edgeB);
		if (intersection2 == null)
			return null;

		double temporalDistance2 = 1 - Vectors.distance(intersection2, boundSegment.originB) / boundSegment.lengthB;

		Color2 a1 = scaleColor(boundSegment.colorA, temporalDistance2);

		LineSegment lineSegment2 = LineSegment.parallelThrough(boundSegment.edgeC, point);
		intersection3 = lineSegment2.intersect(boundSegment.inverse);
		if (intersection3 == null)
			return null;

		double temporalDistance3 = 1 - Vectors.distance(intersection3, boundSegment.originC) / boundSegment.lengthC;
		Color2 a2 = scaleColor(boundSegment.colorB, temporalDistance3);

		// Each channel is masked to 0..255 before summing, so a sum can reach 765 before clamp.
		return Color2.fromArgb(0xFF,
				clamp((l.getR() & 0xFF) + (a1.getR() & 0xFF) + (a2.getR() & 0xFF)),
				clamp((l.getG() & 0xFF) + (a1.getG() & 0xFF) + (a2.getG() & 0xFF)),
				clamp((l.getB() & 0xFF) + (a1.getB() & 0xFF) + (a2.getB() & 0xFF)));
	}
}
