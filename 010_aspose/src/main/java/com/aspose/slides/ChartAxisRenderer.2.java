package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;

class ChartAxisRenderer extends ChartObjectBase {

	// Draws one ring per major and minor unit, each ring as a polygon of dashCount segments,
	// or short tick marks across the rings when the ring lines are turned off.
	static void drawDashedArcs(ChartModel chartModel, GraphicsRenderer gr, ChartAxis axis, Rectangle2 rect, int dashCount) {
		// A zero-area rectangle leaves nothing to draw into, so no ring or tick is attempted.
		if (DoubleUtil.isZero(rect.getArea()))
			return;

		final float fortyPercent = ChartAxisRenderer.scaleToFortyPercent(axis.getTextFormat().getFont().getSize());
		final float twentyEightPercent = ChartAxisRenderer.scaleToTwentyEightPercent(axis.getTextFormat().getFont().getSize());
		// This is the angle between adjacent ring vertices; a dashCount of 36 gives 10 degrees.
		// With dashCount 0 the inner loops never run.
		final double deltAngle = Math.PI * 2.0 / dashCount;

		// The rings are centred in the rectangle, but their radius comes from the width alone, so
		// a non-square rectangle still gets circles sized by its width.
		final double ox = rect.getX() + rect.getWidth() / 2.0;
		final double oy = rect.getY() + rect.getHeight() / 2.0;
		double shift = 0;

		final double radius = rect.getWidth() / 2;
		if (axis.getAxisGroup().shareScale && axis == axis.getAxisGroup().getPrimaryAxis()) {
			// On a log axis the bounds and steps are converted first, so the rings are spaced
			// evenly in log space.
			shift = axis.isLogScale() ? axis.toLogScale(axis.maximum) : axis.maximum;
			final double start = axis.isLogScale() ? axis.toLogScale(axis.minimum) : axis.minimum;
			final double majorUnit = axis.isLogScale() ? axis.toLogScale(axis.majorUnit) : axis.majorUnit;
			final double minorUnit = axis.isLogScale() ? axis.toLogScale(axis.minorUnit) : axis.minorUnit;
			// The step must be positive. A zero or negative step would never reach shift, and the
			// loop would not end.
			if (majorUnit > 0)
				for (double i = start + majorUnit; i <= shift; i = DoubleUtil.add(i, majorUnit)) {
					// The radius grows linearly with the value. For min 0, max 100, unit 20 and
					// radius 200 the rings fall at 40, 80, 120, 160 and 200. Starting at start
					// plus one unit skips a zero-radius ring at the centre.
					final double currentRadius = radius * MathHelper.abs(i - start) / (shift - start);

					// Vertices start at the top and run clockwise on screen, because y is
					// subtracted from oy.
					double startAngle = Math.PI / 2;
					PointF lastPoint = PointF.Zero.copy();

					for (int cnt = 0; cnt < dashCount; cnt++) {
						if (axis.getMinorTickSettings().isEnabled()) {
							double x = ox + currentRadius * MathHelper.cos(startAngle);
							double y = oy - currentRadius * MathHelper.sin(startAngle);
							PointF curPoint = new PointF((float) x, (float) y);
							// lastPoint is seeded with the vertex one step back, which is the
							// ring's last vertex, so the first segment closes the polygon.
							if (cnt == 0) {
								x = ox + currentRadius * MathHelper.cos(startAngle + deltAngle);
								y = oy - currentRadius * MathHelper.sin(startAngle + deltAngle);
								lastPoint = new PointF((float) x, (float) y);
							}
							// A segment under one unit in both x and y is not drawn. lastPoint
							// then stays where it was, so the gap is folded into the next segment
							// that is drawn.
							if (MathHelper.absFloat(curPoint.getX() - lastPoint.getX()) > 1.0f
									|| MathHelper.absFloat(curPoint.getY() - lastPoint.getY()) > 1.0f) {
								axis.getMinorTickSettings().drawLine(curPoint.copy(), lastPoint.copy());
								curPoint.copyTo(lastPoint);
							}
						} else if (!(chartModel.getAxisLine() == null || !chartModel.getAxisLine().isVisible()
								|| axis.getMajorUnitType() == 2 || axis.getLabelSettings().isEnabled())) {
							// This draws a tick of half-length h tangent to the ring at this
							// vertex. Its end points lie at radius sqrt(r*r + h*h), atan(h / r)
							// either side of the vertex angle. For r = 100 and h = 4 the angle is
							// about 0.04 rad and the radius about 100.08.
							double angle = MathHelper.atan(fortyPercent / currentRadius);
							final double additionalRadius = MathHelper
									.sqrt(MathHelper.pow(currentRadius, 2) + MathHelper.pow(fortyPercent, 2));

							double x = ox + additionalRadius * MathHelper.cos(startAngle + angle);
							double y = oy - additionalRadius * MathHelper.sin(startAngle + angle);
							PointF startPoint = new PointF((float) x, (float) y);
							x = ox + additionalRadius * MathHelper.cos(startAngle - angle);
							y = oy - additionalRadius * MathHelper.sin(startAngle - angle);
							PointF endPoint = new PointF((float) x, (float) y);
							axis.getMajorTickSettings().drawLine(startPoint.copy(), endPoint.copy());
						}
						startAngle -= deltAngle;
					}
				}

			if (minorUnit > 0)
				for (double i = start + minorUnit; i <= shift; i = DoubleUtil.add(i, minorUnit)) {
					final double currentRadius = radius * MathHelper.abs(i - start) / (shift - start);

					double startAngle = Math.PI / 2;
					PointF lastPoint = PointF.Zero.copy();

					for (int cnt = 0; cnt < dashCount; cnt++) {
						if (axis.getLabelSettings().isEnabled()) {
							double x = ox + currentRadius * MathHelper.cos(startAngle);
							double y = oy - currentRadius * MathHelper.sin(startAngle);
							PointF curPoint = new PointF((float) x, (float) y);
							if (cnt == 0) {
								x = ox + currentRadius * MathHelper.cos(startAngle + deltAngle);
								y = oy - currentRadius * MathHelper.sin(startAngle + deltAngle);
								lastPoint = new PointF((float) x, (float) y);
							}
							if (MathHelper.absFloat(curPoint.getX() - lastPoint.getX()) > 1.0f
									|| MathHelper.absFloat(curPoint.getY() - lastPoint.getY()) > 1.0f) {
								axis.getLabelSettings().drawLine(curPoint.copy(), lastPoint.copy());
								curPoint.copyTo(lastPoint);
							}
						} else if (!(axis.getMinorUnitType() == 2 || chartModel.getAxisLine() == null
								|| !chartModel.getAxisLine().isVisible())) {
							// Minor ticks use the same tangent construction, with the
							// twentyEightPercent half-length in place of fortyPercent.
							double angle = MathHelper.atan(twentyEightPercent / currentRadius);
							final double additionalRadius = MathHelper.sqrt(
									MathHelper.pow(currentRadius, 2) + MathHelper.pow(twentyEightPercent, 2));

							double x = ox + additionalRadius * MathHelper.cos(startAngle + angle);
							double y = oy - additionalRadius * MathHelper.sin(startAngle + angle);
							PointF startPoint = new PointF((float) x, (float) y);
							x = ox + additionalRadius * MathHelper.cos(startAngle - angle);
							y = oy - additionalRadius * MathHelper.sin(startAngle - angle);
							PointF endPoint = new PointF((float) x, (float) y);
							axis.getMajorTickSettings().drawLine(startPoint.copy(), endPoint.copy());
						}
						startAngle -= deltAngle;
					}
				}
		} else {
			// Without a shared primary scale, the ring radii are measured from the scaled crossing
			// value mu, and the outermost ring is reached when i equals shift.
			shift = axis.getScaledMajorUnit();
			final double mu = axis.getScaledCrossesAt();
			final double max = axis.getScaledMaximum();
			final double min = axis.getScaledMinorUnit();
			if (max > 0)
				for (double i = mu + max; i <= shift; i = DoubleUtil.add(i, max)) {
					final double currentRadius = radius * MathHelper.abs(i - mu) / (shift - mu);

					double startAngle = Math.PI / 2;
					PointF lastPoint = PointF.Zero.copy();

					for (int cnt = 0; cnt < dashCount; cnt++) {
						if (axis.getMinorTickSettings().isEnabled()) {
							double x = ox + currentRadius * MathHelper.cos(startAngle);
							double y = oy - currentRadius * MathHelper.sin(startAngle);
							PointF curPoint = new PointF((float) x, (float) y);
							if (cnt == 0) {
								x = ox + currentRadius * MathHelper.cos(startAngle + deltAngle);
								y = oy - currentRadius * MathHelper.sin(startAngle + deltAngle);
								lastPoint = new PointF((float) x, (float) y);
							}
							if (MathHelper.absFloat(curPoint.getX() - lastPoint.getX()) > 1.0f
									|| MathHelper.absFloat(curPoint.getY() - lastPoint.getY()) > 1.0f) {
								axis.getMinorTickSettings().drawLine(curPoint.copy(), lastPoint.copy());
								curPoint.copyTo(lastPoint);
							}
						} else if (!(axis.getMajorUnitType() == 2 || axis.getLabelSettings().isEnabled()
								|| chartModel.getAxisLine() == null || !chartModel.getAxisLine().isVisible())) {
							double angle = MathHelper.atan(fortyPercent / currentRadius);
							final double additionalRadius = MathHelper
									.sqrt(MathHelper.pow(currentRadius, 2) + MathHelper.pow(fortyPercent, 2));

							double x = ox + additionalRadius * MathHelper.cos(startAngle + angle);
							double y = oy - additionalRadius * MathHelper.sin(startAngle + angle);
							PointF startPoint = new PointF((float) x, (float) y);
							x = ox + additionalRadius * MathHelper.cos(startAngle - angle);
							y = oy - additionalRadius * MathHelper.sin(startAngle - angle);
							PointF endPoint = new PointF((float) x, (float) y);
							axis.getMajorTickSettings().drawLine(startPoint.copy(), endPoint.copy());
						}
						startAngle -= deltAngle;
					}
				}

			if (min > 0)
				for (double i = mu + min; i <= shift; i = DoubleUtil.add(i, min)) {
					final double currentRadius = radius * MathHelper.abs(i - mu) / (shift - mu);

					double startAngle = Math.PI / 2;
					PointF lastPoint = PointF.Zero.copy();

					for (int cnt = 0; cnt < dashCount; cnt++) {
						if (axis.getLabelSettings().isEnabled()) {
							double x = ox + currentRadius * MathHelper.cos(startAngle);
							double y = oy - currentRadius * MathHelper.sin(startAngle);
							PointF curPoint = new PointF((float) x, (float) y);
							if (cnt == 0) {
								x = ox + currentRadius * MathHelper.cos(startAngle + deltAngle);
								y = oy - currentRadius * MathHelper.sin(startAngle + deltAngle);
								lastPoint = new PointF((float) x, (float) y);
							}
							if (MathHelper.absFloat(curPoint.getX() - lastPoint.getX()) > 1.0f
									|| MathHelper.absFloat(curPoint.getY() - lastPoint.getY()) > 1.0f) {
								axis.getLabelSettings().drawLine(curPoint.copy(), lastPoint.copy());
								curPoint.copyTo(lastPoint);
							}
						} else if (!(axis.getMinorUnitType() == 2 || chartModel.getAxisLine() == null
								|| !chartModel.getAxisLine().isVisible())) {
							double angle = MathHelper.atan(twentyEightPercent / currentRadius);
							final double additionalRadius = MathHelper.sqrt(
									MathHelper.pow(currentRadius, 2) + MathHelper.pow(twentyEightPercent, 2));

							double x = ox + additionalRadius * MathHelper.cos(startAngle + angle);
							double y = oy - additionalRadius * MathHelper.sin(startAngle + angle);
							PointF startPoint = new PointF((float) x, (float) y);
							x = ox + additionalRadius * MathHelper.cos(startAngle - angle);
							y = oy - additionalRadius * MathHelper.sin(startAngle - angle);
							PointF endPoint = new PointF((float) x, (float) y);
							axis.getMajorTickSettings().drawLine(startPoint.copy(), endPoint.copy());
						}
						startAngle -= deltAngle;
					}
				}
		}
	}

}
