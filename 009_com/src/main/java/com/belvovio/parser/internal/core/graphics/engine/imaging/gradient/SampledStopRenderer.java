/*
 * Stop-list variant that reuses the inherited stop pairs and sampling but leaves the fraction
 * unmirrored, so the segment origin maps to 0.
 */
package com.belvovio.parser.internal.core.graphics.engine.imaging.gradient;

import com.belvovio.parser.internal.c.a.e.i.drawing.GradientBrush;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.core.graphics.engine.imaging.shapes.GradientSegment;

public class SampledStopRenderer extends ListStopRenderer {

	public SampledStopRenderer(GradientBrush brush) {
		super(brush);
	}

	@Override
	public Color2 colorAt(float x, float y, GradientSegment boundSegment) {
		FloatPoint point = new FloatPoint(x, y);
		float[] positions = this.brush.getBlend().getPositions();

		// Passing false skips mirroring, so a point lengthA from the origin samples position 1.
		return sampleColor(boundSegment, point, stopColors, positions, false);
	}
}
