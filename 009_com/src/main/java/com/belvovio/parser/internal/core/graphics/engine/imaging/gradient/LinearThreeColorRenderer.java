/*
 * Linear gradient that mixes three colors per point: the brush center color and the segment's
 * colorA and colorB. The position along edgeA picks the stop interval, and the position across the
 * span between edgeC and edgeD splits weight between the two edge colors. The three weighted
 * channel values are summed into an opaque color, and a miss on any edge returns null.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

public class LinearThreeColorRenderer extends LinearBaseRenderer<GradientSegment> {

	public LinearThreeColorRenderer(GradientBrush brush) {
		super(brush);
	}

	@Override
	public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
		FloatPoint point = new FloatPoint(x, y);

		LineSegment lineSegment = LineSegment.parallelThrough(boundSegment.matrix, point);
		FloatPoint intersection = lineSegment.intersect(boundSegment.edgeA);
		if (intersection == null)
			return null;

		// Not reversed here: the origin maps to 0 and a point lengthA away maps to 1.
		double temporalDistance = Vectors.distance(intersection, boundSegment.origin) / boundSegment.lengthA;

		FloatPoint intersection2 = lineSegment.intersect(boundSegment.edgeC);
		FloatPoint intersection3 = lineSegment.intersect(boundSegment.edgeD);

		if (intersection2 == null || intersection3 == null) {
			return null;
		}

		// ratio is 1 at intersection2 and falls toward 0 at intersection3, e.g. a point 3 units
		// from intersection2 on a 12-unit span gives 0.75 for colorA and 0.25 for colorB.
		double ratio = (1 - Vectors.distance(intersection2, point) / Vectors.distance(intersection2, intersection3));
		double ratioInverser = 1 - ratio;

		// Walks the stop intervals from the last one downward and returns at the first that
		// contains temporalDistance, so a value on a shared boundary takes the higher interval.
		for (int i = stopPositions.length - 1; i > 0; i--) {
			float from = stopValues[i - 1];
			float to = stopValues[i];
			float position1 = stopPositions[i - 1];
			float position2 = stopPositions[i];

			// keep the stop range ascending
			if (position1 > position2) {
				float t = from;
				from = to;
				to = t;

				t = position1;
				position1 = position2;
				position2 = t;
			}

			if (position1 <= temporalDistance && temporalDistance <= position2) {
				Color2 l = centerColorAt(temporalDistance, brush.getCenterColor(), position1, position2, from, to);
				Color2 a1 = edgeColorAt(temporalDistance, boundSegment.colorA, position1, position2, from, to);
				Color2 a2 = edgeColorAt(temporalDistance, boundSegment.colorB, position1, position2, from, to);

				Color2 a11 = weightColor(a1, ratio);
				Color2 a22 = weightColor(a2, ratioInverser);

				int intA = 0xFF;

				int intR = (l.getR() & 0xFF) + (a11.getR() & 0xFF) + (a22.getR() & 0xFF);
				int intG = (l.getG() & 0xFF) + (a11.getG() & 0xFF) + (a22.getG() & 0xFF);
				int intB = (l.getB() & 0xFF) + (a11.getB() & 0xFF) + (a22.getB() & 0xFF);

				return composeColor(intA, intR, intG, intB);
			}
		}

		// Reached when no interval contains the distance, such as a value below the lowest stop.
		return Color2.fromValue(0);
	}
}
