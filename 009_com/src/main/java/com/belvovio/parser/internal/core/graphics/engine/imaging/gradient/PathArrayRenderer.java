/*
 * Path gradient between two colors: the brush center color and the first supplied stop color,
 * paired once at construction. Each call projects the point onto edgeA and interpolates by its
 * distance from the segment origin as a fraction of lengthA.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.LineSegment;
import com.belvovio.parser.internal.core.graphics.engine.imaging.geometry.Vectors;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

public class PathArrayRenderer extends PathBaseRenderer<GradientSegment> {

	private Color2[] colors;

	public PathArrayRenderer(GradientBrush brush, Color2[] stopts) {
		super(brush);
		// Only stopts[0] is read; an empty array throws ArrayIndexOutOfBoundsException here.
		this.colors = toColorPair(brush.getCenterColor(), stopts[0]);
	}

	@Override
	public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
		FloatPoint point = new FloatPoint(x, y);

		LineSegment lineSegment = LineSegment.parallelThrough(boundSegment.matrix, point);
		FloatPoint intersection = lineSegment.intersect(boundSegment.edgeA);
		if (intersection == null)
			return null;

		// Unreversed: the origin gives 0 and a point lengthA away gives 1.
		double temporalDistance = Vectors.distance(intersection, boundSegment.origin) / boundSegment.lengthA;

		return interpolate(this.colors, temporalDistance);
	}


}
