/*
 * Computes linear gradient colors from a list of color stops built once in the constructor and
 * reused on every call. Each call projects the point onto the segment's edgeA and turns its
 * distance from the segment origin into a reversed fraction that picks the color from the stops.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

import java.util.List;

public class LinearListRenderer extends LinearBaseRenderer<GradientSegment> {

	private List<Color2[]> colorStops;

	public LinearListRenderer(GradientBrush brush) {
		super(brush);
		this.colorStops = buildColorStops();
	}

	@Override
	public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
		FloatPoint point = new FloatPoint(x, y);

		LineSegment lineSegment = LineSegment.parallelThrough(boundSegment.matrix, point);
		FloatPoint intersection = lineSegment.intersect(boundSegment.edgeA);
		// When the parallel line misses edgeA, the result is null rather than a color, so callers
		// must handle null.
		if (intersection == null)
			return null;

		// Reversed fraction: a hit at the origin gives 1 and one lengthA away gives 0, e.g.
		// distance 25 with lengthA 100 gives 0.75.
		double temporalDistance = 1 - Vectors.distance(intersection, boundSegment.origin) / boundSegment.lengthA;

		return colorFromStops(this.colorStops, boundSegment, temporalDistance);
	}
}
