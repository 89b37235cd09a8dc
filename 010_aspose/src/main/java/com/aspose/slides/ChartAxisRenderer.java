/*
 * Draws the decorations of a chart axis: tick marks across a rectangular band for category, date,
 * value and logarithmic scales, rings or short tangent marks for a circular axis, and category
 * labels placed along the axis line. Every method is static and takes the axis, the model and the
 * target bounds as arguments; no instance state is kept. Lines are drawn through the line formats
 * the axis exposes, such as getMajorTickLine and getMajorTickSettings. Two small helpers turn the
 * axis font size into pixel offsets, and both drawDashedArcs and layoutLabelsAlongPath use them.
 * layoutLabelsAlongPath splits the axis line into equal steps, fits one text rectangle per
 * category, then draws symbols and multi-level category groups below it.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.ColorValue;

/**
 * Holds only static drawing routines; the public no-argument constructor creates no state, so
 * instances add nothing over the static calls.
 */
class ChartAxisRenderer extends ChartObjectBase
{
	public ChartAxisRenderer()
	{
	}

	/**
	 * Takes 40 percent of a font size; a 10 pt font gives 4. drawDashedArcs uses it as the
	 * half-length of a major mark, and layoutLabelsAlongPath adds it to the label gap.
	 */
	static float scaleToFortyPercent(float value)
	{
	    return value * 0.4f;
	}
	/**
	 * Takes 28 percent of a font size; a 10 pt font gives 2.8. It is the half-length of a minor
	 * mark, and with the 40 percent share it adds 0.68 times the font size to the label gap (6.8
	 * for 10 pt).
	 */
	static float scaleToTwentyEightPercent(float value)
	{
	    return value * 0.28f;
	}
	/**
	 * Draws major and minor tick lines inside rect. Each tick spans the whole rect across one
	 * direction and sits at an offset ds along the other, measured from the left or bottom edge,
	 * or from the right or top edge when the axis is reversed. ds is scale times the distance of
	 * the tick value from min. Nothing is drawn when rect has zero area or when both tick lines
	 * are hidden.
	 */
	static void drawTicks(GraphicsRenderer graphicsRenderer, ChartAxis axis, final Rectangle2 rect, boolean horizontal, Series series, ChartModel model)
	{
	    if (DoubleUtil.isZero(rect.getArea()))
	        return;
	    if (!axis.getMajorTickLine().isVisible() && !axis.getMinorTickLine().isVisible())
	        return;

	    // pixel length of the axis
	    int startFrom = 0;
	    // With horizontal set, axes at positions other than 0 and 2 spread their ticks along the
	    // width and positions 0 and 2 along the height; with horizontal clear the pairing is
	    // swapped. The same pairing picks the tick orientation in every drawing branch below.
	    if (horizontal)
	    {
	        if (axis.getPosition() != 0 && axis.getPosition() != 2)
	            startFrom = rect.getWidth();
	        else
	            startFrom = rect.getHeight();
	    }
	    else
	    {
	        if (axis.getPosition() != 0 && axis.getPosition() != 2)
	            startFrom = rect.getHeight();
	        else
	            startFrom = rect.getWidth();
	    }
	    double offset = 0.0;
	    // date categories are counted in base time units
	    boolean isDateTimeX = model.getChartData().getCategories().getValueType() == 2
	            && (axis.getPosition() == 0 || axis.getPosition() == 2);
	    // For a logarithmic axis the maximum and the major step are moved into log space, so the
	    // loops below step through exponents rather than raw values.
	    double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMax()) : axis.getMax();
	    double unitMajor = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();
	    double min, scale;
	    // Category branch: the series has no value axis and the axis is at position 0 or 2. The
	    // bounds are cut to int, because countPeriods and addPeriods work on int values and
	    // categories are counted as whole steps.
	    if (!series.hasValueAxis() && (axis.getPosition() == 0 || axis.getPosition() == 2))
	    {
	        double rangeMax = (int)axis.getMax();
	        min = (int)axis.getMin();

	        int diff1;
	        if (isDateTimeX)
	        {
	            // Ticks on categories: there are as many intervals as periods from min to max. A
	            // count of 0, when min equals max, is forced to 1 so the scale division below
	            // stays finite.
	            if (!axis.getSettings().getPlacement().isBetweenTicks() && !axis.getSettings().hasBetweenCategories())
	            {
	                diff1 = countPeriods(axis.getBaseTimeUnit(), (int)rangeMax, (int)min, axis.getSettings().isExactDates());
	                if (diff1 == 0)
	                    diff1 = 1;
	            }
	            else
	            {
	                // Between categories: one extra slot is counted, and max moves forward by one
	                // major time unit so the closing tick after the last category is still inside
	                // the loop range.
	                diff1 = countPeriods(axis.getBaseTimeUnit(), (int)rangeMax, (int)min, axis.getSettings().isExactDates()) + 1;
	                max = addPeriods(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), 1, (int)max, axis.getSettings().isExactDates());
	            }
	        }
	        else if (!axis.getSettings().getPlacement().isBetweenTicks() && !axis.getSettings().hasBetweenCategories())
	        {
	            // Example: min 1 and max 5 with ticks on categories give 4 intervals, so five
	            // ticks sit at 1 to 5 and the last one lands on the far edge.
	            diff1 = (int)rangeMax - (int)min;
	            if (diff1 == 0)
	                diff1 = 1;
	        }
	        else
	        {
	            // Example: min 1 and max 5 between categories give 5 slots and move max to 6. Six
	            // boundary ticks at 1 to 6 enclose five categories, and the tick at 6 lands at 5 *
	            // scale, the full length.
	            diff1 = (int)rangeMax - (int)min + 1;
	            max += 1.0;
	        }
	        // Pixels per category step; a 400 px length over 5 slots gives 80 px.
	        scale = (double)startFrom / diff1;
	    }
	    else
	    {
	        // Value branch: pixels per value unit, in log space for a log axis. For example, 200
	        // px over 0 to 100 gives 2 px per unit. When rangeMax equals min the double division
	        // gives infinity or NaN and does not throw.
	        double rangeMax = axis.isLogarithmic() ? axis.toLogScale(axis.getMax()) : axis.getMax();
	        min = axis.isLogarithmic() ? axis.toLogScale(axis.getMin()) : axis.getMin();
	        scale = startFrom / (rangeMax - min);
	    }

	    // major ticks
	    if (axis.getMajorTickLine().isVisible() && unitMajor > 0.0)
	    {
	        double curds = min;
	        while (curds <= max)
	        {
	            double ds;
	            // Date ticks take their offset from the number of base periods between min and the
	            // tick, as countPeriods counts them, not from the raw difference of the two
	            // values.
	            if (isDateTimeX)
	            {
	                ds = scale * countPeriods(axis.getBaseTimeUnit(), (int)curds, (int)min, axis.getSettings().isExactDates());
	            }
	            else
	            {
	                ds = scale * (curds - min);
	            }

	            // The tick at min or max is skipped only when end major ticks are hidden; interior
	            // ticks are always drawn.
	            if (!axis.getSettings().getTickSettings().getEndTicks().isMajorHidden() || curds != min && curds != max)
	            {
	                // Horizontal with position neither 0 nor 2: vertical lines at left + ds, or
	                // right - ds when reversed. Positions 0 and 2: horizontal lines at bottom -
	                // ds, or top + ds when reversed.
	                if (horizontal)
	                {
	                    if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                    {
	                        if (axis.isReversed())
	                        {
	                            axis.getMajorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                        }
	                        else
	                        {
	                            axis.getMajorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                        }
	                    }
	                    else
	                    {
	                        if (axis.isReversed())
	                        {
	                            axis.getMajorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                        }
	                        else
	                        {
	                            axis.getMajorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                        }
	                    }
	                }
	                else
	                {
	                    // Non-horizontal case, with the orientations swapped: positions other than
	                    // 0 and 2 get horizontal lines measured from the bottom or top, and
	                    // positions 0 and 2 get vertical lines measured from the left or right.
	                    if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                    {
	                        if (axis.isReversed())
	                        {
	                            axis.getMajorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                        }
	                        else
	                        {
	                            axis.getMajorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                        }
	                    }
	                    else
	                    {
	                        if (axis.isReversed())
	                        {
	                            axis.getMajorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                        }
	                        else
	                        {
	                            axis.getMajorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                        }
	                    }
	                }
	            }

	            // Advance to the next major tick. Date axes add unitMajor major time units through
	            // addPeriods. Category axes add unitMajor times the unit scale; with both at 1,
	            // curds runs 1, 2, 3 and so on. Value axes use DoubleUtil.add.
	            if (isDateTimeX)
	            {
	                curds = addPeriods(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)unitMajor, (int)curds, axis.getSettings().isExactDates());
	            }
	            else
	            {
	                if (!series.hasValueAxis() && (axis.getPosition() == 0 || axis.getPosition() == 2))
	                    curds += unitMajor * axis.getUnitScale();
	                else
	                    curds = DoubleUtil.add(curds, unitMajor);
	            }
	        }
	    }

	    // minor ticks
	    if (!axis.isLogarithmic())
	    {
	        // This branch runs only for a linear axis, so the minor unit is used as it is, with no
	        // log conversion.
	        double unitMinor = axis.getMinorUnit();
	        if (axis.getMinorTickLine().isVisible() && unitMinor > 0.0)
	        {
	            // For date axes, diff1 becomes the number of base periods in one major step from
	            // min. Every diff1-th minor position then counts as a major one. diff1 must not be
	            // 0 here, because the int remainder below throws ArithmeticException on a zero
	            // divisor.
	            int diff1 = 0;
	            if (isDateTimeX)
	            {
	                int v = addPeriods(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)unitMajor, (int)min, axis.getSettings().isExactDates());
	                diff1 = countPeriods(axis.getBaseTimeUnit(), v, (int)min, axis.getSettings().isExactDates());
	            }

	            double curds = min;
	            while (curds <= max)
	            {
	                // minor ticks that fall on a visible major tick are skipped
	                boolean needDrawTick = false;
	                double ds;
	                if (isDateTimeX)
	                {
	                    int diff11 = countPeriods(axis.getBaseTimeUnit(), (int)curds, (int)min, axis.getSettings().isExactDates());
	                    ds = scale * diff11;
	                    // Example: if one major step spans 3 base periods, minor positions 0, 3
	                    // and 6 periods from min are left to the major ticks.
	                    if (diff11 % diff1 == 0 && axis.getMajorTickLine().isVisible())
	                        needDrawTick = true;
	                }
	                else
	                {
	                    ds = scale * (curds - min);
	                    // Example: min 0, major unit 10 and minor unit 2 with major ticks visible
	                    // leave out 0, 10 and 20 and draw 2, 4, 6 and 8. The test needs the
	                    // remainder to be exactly 0.0.
	                    if (DoubleUtil.subtract(curds, min) % unitMajor == 0.0 && axis.getMajorTickLine().isVisible())
	                        needDrawTick = true;
	                }

	                // A minor tick is drawn only when it is not an end tick with end minor ticks
	                // hidden, and not a position already covered by a visible major tick.
	                if ((!axis.getSettings().getTickSettings().getEndTicks().isMinorHidden() || curds != min && curds != max) && !needDrawTick)
	                {
	                    if (horizontal)
	                    {
	                        if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                        {
	                            if (axis.isReversed())
	                            {
	                                axis.getMinorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                            }
	                            else
	                            {
	                                axis.getMinorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                            }
	                        }
	                        else
	                        {
	                            if (axis.isReversed())
	                            {
	                                axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                            }
	                            else
	                            {
	                                axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                            }
	                        }
	                    }
	                    else
	                    {
	                        if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                        {
	                            if (axis.isReversed())
	                            {
	                                axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                            }
	                            else
	                            {
	                                axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                            }
	                        }
	                        else
	                        {
	                            if (axis.isReversed())
	                            {
	                                axis.getMinorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                            }
	                            else
	                            {
	                                axis.getMinorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                            }
	                        }
	                    }
	                }

	                // The minor step follows the same three rules as the major step: addPeriods
	                // with the minor time unit for dates, unitMinor times the unit scale for
	                // categories, and DoubleUtil.add for values.
	                if (isDateTimeX)
	                {
	                    curds = addPeriods(axis.getBaseTimeUnit(), axis.getMinorTimeUnit(), (int)unitMinor, (int)curds, axis.getSettings().isExactDates());
	                }
	                else
	                {
	                    if (!series.hasValueAxis() && (axis.getPosition() == 0 || axis.getPosition() == 2))
	                        curds += unitMinor * axis.getUnitScale();
	                    else
	                        curds = DoubleUtil.add(curds, unitMinor);
	                }
	            }
	        }
	    }
	    else
	    {
	        // Log branch: v is the minor unit cut to int and used as the exponent on k. logUnit is
	        // the minor unit in log space; it sets how far the outer loop moves on each pass.
	        double unitMinor = axis.getMinorUnit();
	        int v = DoubleUtil.toInt(unitMinor);
	        double logUnit = axis.isLogarithmic() ? axis.toLogScale(unitMinor) : unitMinor;
	        if (axis.getMinorTickLine().isVisible() && unitMinor > 0.0 && logUnit > 0.0)
	        {
	            // The outer loop runs one logUnit past max, so the last partial pass can still add
	            // inner ticks that fall at or below max.
	            for (double curds = min; curds <= max + logUnit; curds = DoubleUtil.add(curds, logUnit))
	            {
	                for (int k = 1; k <= 10; k++)
	                {
	                    // Candidate value k^v * 10^curds for k from 1 to 10. With v = 1 the
	                    // factors are 1 to 10; with v = 2 they are 1, 4, 9 up to 100; with v = 0
	                    // all ten candidates are the same value.
	                    double curdsk = axis.toLogScale(MathHelper.pow(k, v) * MathHelper.pow(10.0, curds));
	                    // k = 1 is drawn only on the first pass, where curds equals min; on later
	                    // passes it is skipped. Any candidate past max is dropped, so the extra
	                    // pass cannot draw outside the axis range.
	                    if ((k != 1 || curds == min) && curdsk <= max)
	                    {
	                        double ds = scale * (curdsk - min);

	                        // The placement rules match the linear minor ticks: horizontal with
	                        // position neither 0 nor 2 gives vertical lines, positions 0 and 2
	                        // give horizontal ones, and the non-horizontal case swaps them.
	                        // Reversal measures from the right or top edge.
	                        if (horizontal)
	                        {
	                            if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                            {
	                                if (axis.isReversed())
	                                {
	                                    axis.getMinorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                                }
	                                else
	                                {
	                                    axis.getMinorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                                }
	                            }
	                            else
	                            {
	                                if (axis.isReversed())
	                                {
	                                    axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                                }
	                                else
	                                {
	                                    axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                                }
	                            }
	                        }
	                        else
	                        {
	                            if (axis.getPosition() != 0 && axis.getPosition() != 2)
	                            {
	                                if (axis.isReversed())
	                                {
	                                    axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getTop() + ds), rect.getRight(), (float)(rect.getTop() + ds));
	                                }
	                                else
	                                {
	                                    axis.getMinorTickLine().drawLine(rect.getLeft(), (float)(rect.getBottom() - ds), rect.getRight(), (float)(rect.getBottom() - ds));
	                                }
	                            }
	                            else
	                            {
	                                if (axis.isReversed())
	                                {
	                                    axis.getMinorTickLine().drawLine((float)(rect.getRight() - ds), rect.getTop(), (float)(rect.getRight() - ds), rect.getBottom());
	                                }
	                                else
	                                {
	                                    axis.getMinorTickLine().drawLine((float)(rect.getLeft() + ds), rect.getTop(), (float)(rect.getLeft() + ds), rect.getBottom());
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    }
	}

	// Draws one ring per major and minor unit, each ring as a polygon of dashCount segments,
	// or short tick marks across the rings when the ring lines are turned off.
	static void drawDashedArcs(ChartModel chartModel, GraphicsRenderer gr, ChartAxis axis, Rectangle2 rect, int dashCount) {
		// A zero-area rect returns at once, before any font size or angle is worked out.
		if (DoubleUtil.isZero(rect.getArea()))
			return;

		// Half-lengths of the tangent marks come from the axis font size: 40 percent for major and
		// 28 percent for minor, so a 10 pt font gives 4 and 2.8 px.
		final float fortyPercent = ChartAxisRenderer.scaleToFortyPercent(axis.getTextFormat().getFont().getSize());
		final float twentyEightPercent = ChartAxisRenderer.scaleToTwentyEightPercent(axis.getTextFormat().getFont().getSize());
		// The angle of one polygon segment; dashCount 36 gives 10 degrees per segment. The polygon
		// has dashCount sides in all.
		final double deltAngle = Math.PI * 2.0 / dashCount;

		// The centre is the middle of rect, and the outer radius comes from the width alone.
		// getWidth returns an int, so width / 2 is integer division: a width of 101 gives a radius
		// of 50.
		final double ox = rect.getX() + rect.getWidth() / 2.0;
		final double oy = rect.getY() + rect.getHeight() / 2.0;
		double shift = 0;

		final double radius = rect.getWidth() / 2;
		// A primary axis of a group with a shared scale reads its raw maximum, minimum and units,
		// moved into log space for a log scale. Every other axis takes the scaled values assigned
		// in the else branch.
		if (axis.getAxisGroup().shareScale && axis == axis.getAxisGroup().getPrimaryAxis()) {
			shift = axis.isLogScale() ? axis.toLogScale(axis.maximum) : axis.maximum;
			final double start = axis.isLogScale() ? axis.toLogScale(axis.minimum) : axis.minimum;
			final double majorUnit = axis.isLogScale() ? axis.toLogScale(axis.majorUnit) : axis.majorUnit;
			final double minorUnit = axis.isLogScale() ? axis.toLogScale(axis.minorUnit) : axis.minorUnit;
			if (majorUnit > 0)
				for (double i = start + majorUnit; i <= shift; i = DoubleUtil.add(i, majorUnit)) {
					final double currentRadius = radius * MathHelper.abs(i - start) / (shift - start);

					// The walk starts at the top of the circle, at pi/2. y is subtracted from oy
					// and the angle decreases, so on screen the vertices go clockwise.
					double startAngle = Math.PI / 2;
					PointF lastPoint = PointF.Zero.copy();

					for (int cnt = 0; cnt < dashCount; cnt++) {
						if (axis.getMinorTickSettings().isEnabled()) {
							double x = ox + currentRadius * MathHelper.cos(startAngle);
							double y = oy - currentRadius * MathHelper.sin(startAngle);
							PointF curPoint = new PointF((float) x, (float) y);
							// On the first segment, lastPoint is set to the vertex at startAngle +
							// deltAngle. That is the same point as the final vertex, so the first
							// chord closes the ring.
							if (cnt == 0) {
								x = ox + currentRadius * MathHelper.cos(startAngle + deltAngle);
								y = oy - currentRadius * MathHelper.sin(startAngle + deltAngle);
								lastPoint = new PointF((float) x, (float) y);
							}
							// A chord is drawn only when it moves more than 1 px in x or y.
							// Otherwise lastPoint stays where it was, so on a small ring several
							// steps merge into one longer chord.
							if (MathHelper.absFloat(curPoint.getX() - lastPoint.getX()) > 1.0f
									|| MathHelper.absFloat(curPoint.getY() - lastPoint.getY()) > 1.0f) {
								axis.getMinorTickSettings().drawLine(curPoint.copy(), lastPoint.copy());
								curPoint.copyTo(lastPoint);
							}
						} else if (!(chartModel.getAxisLine() == null || !chartModel.getAxisLine().isVisible()
								|| axis.getMajorUnitType() == 2 || axis.getLabelSettings().isEnabled())) {
							// The two ends lie at radius sqrt(r^2 + h^2), offset by plus and minus
							// atan(h / r) from the current angle. This gives a segment of length
							// 2h tangent to the ring and centred on it. Example: h 4 and r 30 give
							// about 0.133 rad and 30.27 px.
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

			// Minor rings repeat the major walk with minorUnit as the step. Here the ring lines
			// are gated on and drawn with the label settings.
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
			// In this branch the bounds come from the scaled getters as assigned here: shift is
			// the outer bound, mu the start, max the ring step, and min the second step.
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

			// The second ring set steps by min and uses the same label-settings gate and the same
			// 28 percent fallback as the minor rings in the shared branch.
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

    /**
     * Draws the axis line, and a copy shifted by the crossing offset, then one label per category
     * in a rectangle computed along the path between the two path points. After that it draws the
     * symbols along the line and, for a horizontal line with multi-level categories, the grouped
     * category rows below the labels. A hidden owner draws nothing, and group type 2 is handed
     * entirely to renderLabels.
     */
    static void layoutLabelsAlongPath(GraphicsRenderer g, ChartAxis currentAxis, int categoriesCount, com.aspose.slides.internal.system.drawing.Rectangle2 plotBounds, boolean bReverseOrder, ChartModel parentChart)
    {
        if (currentAxis.getContext().getOwner().isHidden())
        {
            return;
        }

        if (parentChart.getPlotArea().getMainGroup().getGroupType() == 2)
        {
            renderLabels(g, currentAxis, parentChart);
            return;
        }

        //get the points that we use to draw the line representing axis
        AxisPair context = currentAxis.getContext();
        // pathPoints[0] and pathPoints[1] are the two ends of the axis line; every later position
        // is interpolated between them.
        com.aspose.slides.internal.system.drawing.PointF[] pathPoints = StrokeStyle.computeSegmentPoints(context);

        // The crossing offset is worked out from the cross axis. bCrossingMaxAndMin is true only
        // when its crosses-at value exactly equals its minimum.
        ChartAxis verticalAxis = context.getCrossAxis();
        double factor = verticalAxis.getScaledMajorUnit();
        double maxFactor = verticalAxis.getScaledCrossesAt();
        double minFactor = verticalAxis.getScaledMinimum();
        boolean bCrossingMaxAndMin = (verticalAxis.getCrossesAt() == verticalAxis.getMinimum()) ? true : false;

        // Example: factor 100, maxFactor 0 and minFactor 20 give 20 when not reversed and 80 when
        // reversed. Over range 100 and extent 300 that is 60 or 240 px. The int cast truncates,
        // and a zero range makes the quotient infinite or NaN before the cast.
        double fullAxisRange = verticalAxis.isReverseOrder() ? factor - minFactor : minFactor - maxFactor;
        double range = factor - maxFactor;
        // offset of the axis line from its crossing position
        int scale = (int) (fullAxisRange / range * context.getArea().getExtent());

        // A scale of 0 means the shifted line would lie on the base line, so only the crossing
        // line below may be drawn.
        if (scale != 0)
        {
            //draw the line representing an axis
            currentAxis.getMajorTickSettings().drawLine(pathPoints[0].getX(), pathPoints[0].getY() - scale, pathPoints[1].getX(), pathPoints[1].getY() - scale);
        }

        if (context.getCrossingSide() >= 0)
        {
            //draw the line representing an crossing axis
            currentAxis.getMajorTickSettings().drawLine(pathPoints[0].getX(), pathPoints[0].getY(), pathPoints[1].getX(), pathPoints[1].getY());
        }
        // Label position 2 moves both path points up by scale in place. The step sizes, angle,
        // label rectangles and startPosition below then all follow the shifted line.
        boolean bCrossCategoryAxis = (currentAxis.getLabelPosition() == 2) ? true : false;

        if (bCrossCategoryAxis)
        {
            pathPoints[0].setY(pathPoints[0].getY() - scale);
            pathPoints[1].setY(pathPoints[1].getY() - scale);
        }

        context.getChartData();

        ColorFormatWrapper scaleSettings = currentAxis.getScaleSettings();
        List points = context.getChartData().getCategories();
        // midAxisLine is the gap between the line and its labels. Unless the label position is 3
        // it grows by 0.68 times the font size; for example, index 2 with a 10 pt font gives 8.8.
        float midAxisLine = currentAxis.getScaleSettings().getIndex();
        if (currentAxis.getLabelPosition() != 3)
        {
            float fontSize = currentAxis.getScaleSettings().getColorValue().getSize();
            midAxisLine += scaleToFortyPercent(fontSize) + scaleToTwentyEightPercent(fontSize);
        }
        // In vertical mode each category gets its own slot, giving categoriesCount steps.
        // Otherwise labels sit on the division points, giving count minus 1 steps, with 1 step for
        // a single category so the division below stays finite.
        boolean bVerticalAxisMode = (currentAxis.isVisible() || context.isVertical()) ? true : false;
        // number of steps the axis line is divided into
        int i = bVerticalAxisMode ? categoriesCount : (categoriesCount - 1) == 0 ? 1 : categoriesCount - 1;
        // The slope of the line folded into 0 to pi/2; a vertical line is taken as pi/2 directly.
        // Example: the ends (0,0) and (100,100) give pi/4.
        double angle = (pathPoints[1].getX() == pathPoints[0].getX()) ? Math.PI / 2 : MathHelper.atan(MathHelper.abs((pathPoints[0].getY() - pathPoints[1].getY()) / (pathPoints[1].getX() - pathPoints[0].getX())));
        double angle_degrees = 180 * angle / Math.PI;
        // Per-step offsets along the line; a line from (0,200) to (400,200) with 4 slots gives dx
        // 100 and dy 0.
        float dx = (pathPoints[1].getX() - pathPoints[0].getX()) / i;
        float dy = (pathPoints[1].getY() - pathPoints[0].getY()) / i;
        com.aspose.slides.internal.system.drawing.PointF position = com.aspose.slides.internal.system.drawing.PointF.Zero.copy();
        for (int labelIndex = 0; labelIndex < categoriesCount; labelIndex++)
        {
            // index of the category whose label is drawn at this position
            int n = labelIndex;
            if (currentAxis.isReverseOrder())
            {
                n = categoriesCount - 1 - labelIndex;
            }

            // Each label starts as empty text in the theme colour. Categories with no entry in
            // categoryLabels keep this blank text.
            String value = "";
            ColorValue wholeSeriesColor = scaleSettings.getThemeColor().copy();
            if (n < currentAxis.categoryLabels.size())
            {
                value = formatLabelValue(currentAxis, currentAxis.categoryLabels.get_Item(n), parentChart);
                LabelFormatter.resolveFormat(currentAxis.categoryLabels.get_Item(n), scaleSettings.getColorName(), wholeSeriesColor.copy()).applyColor(wholeSeriesColor);
                //use labels from chart model if they present
                if (scaleSettings.isVisible() && points.size() > 0)
                {
                    String s1 = "";
                    boolean b1 = false;
                    // For a category index past the model's categories, the name is empty and the
                    // visible flag is false.
                    s1 = (n < points.size()) ? ((BinaryIo) points.get_Item(n)).getName() : "";
                    b1 = (n < points.size()) ? ((BinaryIo) points.get_Item(n)).isVisible() : false;
                    value = LabelFormatter.formatValue(currentAxis.categoryLabels.get_Item(n), s1, b1);
                    LabelFormatter.resolveFormat(currentAxis.categoryLabels.get_Item(n), s1, wholeSeriesColor.copy()).applyColor(wholeSeriesColor);
                }
            }
            // Only every getTickLabelSpacing-th category index gets a label; spacing 2 labels 0,
            // 2, 4 and so on. The test uses n, so reversal keeps the same categories labelled. A
            // spacing of 0 throws ArithmeticException.
            if (currentAxis.getLabelPosition() != 3 && (n % currentAxis.getTickLabelSpacing() == 0))
            {
                //compute rectangle to draw labels
                com.aspose.slides.internal.system.drawing.RectangleF rect = new com.aspose.slides.internal.system.drawing.RectangleF(0, 0, 0, 0);
                boolean bTextCenteredVertically = false;
                // In vertical mode each label fills the slot between two division points. When dx
                // is negative, the slot's left edge is one step further along, so rect.x is always
                // the smaller x.
                if (bVerticalAxisMode)
                {
                    if (context.getCrossingSide() >= 0)
                    {
                        if (pathPoints[0].getY() == pathPoints[1].getY())
                        {
                            // Example: x0 0, dx 100 and labelIndex 1 give a slot from 100 to 200
                            // with anchor x 150. With x0 400 and dx -100, the slot runs from 200
                            // to 300 with anchor 250. The label sits midAxisLine below the line,
                            // and the anchor is used for rotated text.
                            rect.setX((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx);
                            rect.setY(pathPoints[0].getY() + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                            bTextCenteredVertically = true;
                            position.setX((dx < 0) ? rect.getX() - (dx) / 2 : rect.getX() + (dx) / 2);
                            position.setY(rect.getY());
                        }
                        else if (angle <= Math.PI / 4)
                        {
                            rect.setX((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx);
                            rect.setY((dy > 0) ? pathPoints[0].getY() + (labelIndex + 1) * dy : pathPoints[0].getY() + labelIndex * dy);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else
                        {
                            // A steeper line puts a labelWidth-wide rect to one side of the line,
                            // pushed out by midAxisLine * sin(angle); the sign of dx * dy picks
                            // the side. The rect is then centred vertically in its slot.
                            rect.setX((dy > 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                            rect.setX((dx * dy <= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                            rect.setY((dy > 0) ? pathPoints[0].getY() + labelIndex * dy : pathPoints[0].getY() + (labelIndex + 1) * dy);
                            rect.setY(rect.getY() + (MathHelper.abs(dy) - currentAxis.labelHeight) * (float) MathHelper.sin(angle) / 2);
                            rect.setWidth(currentAxis.labelWidth);
                            rect.setHeight(currentAxis.labelHeight);
                        }
                    }
                    else if ((context.getCrossingSide() < 0) && bCrossingMaxAndMin == false)
                    {
                        if ((currentAxis.getLabelPosition() == 2))
                        {
                            if (pathPoints[0].getY() == pathPoints[1].getY())
                            {
                                rect.setX((dx > 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                                rect.setY(pathPoints[0].getY() - currentAxis.labelHeight - midAxisLine);
                                rect.setWidth(MathHelper.abs(dx));
                                rect.setHeight(currentAxis.labelHeight);
                            }
                            else if (angle <= Math.PI / 4)
                            {
                                {
                                    rect.setX(((dx < 0) ? pathPoints[0].getX() + (labelIndex + 1) * dx : pathPoints[0].getX() + labelIndex * dx));
                                    rect.setY(((dy < 0) ? pathPoints[0].getY() + (labelIndex + 1) * dy : pathPoints[0].getY() + labelIndex * dy));
                                    rect.setY(rect.getY() - currentAxis.labelHeight);
                                    rect.setWidth(MathHelper.abs(dx));
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                            else
                            {
                                {
                                    rect.setX((dy < 0) ? pathPoints[0].getX() + labelIndex * dx : pathPoints[0].getX() + (labelIndex + 1) * dx);
                                    rect.setX((dx * dy >= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                                    rect.setY((dy < 0) ? pathPoints[0].getY() + labelIndex * dy : pathPoints[0].getY() + (labelIndex + 1) * dy);
                                    rect.setY(rect.getY() - (MathHelper.abs(dy) - currentAxis.labelHeight) * (float) MathHelper.sin(angle) / 2);
                                    rect.setY(rect.getY() - currentAxis.labelHeight);
                                    rect.setWidth(currentAxis.labelWidth);
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (context.getCrossingSide() >= 0)
                    {
                        if (pathPoints[0].getY() == pathPoints[1].getY())
                        {
                            rect.setX(((dx < 0) ? pathPoints[0].getX() + labelIndex * dx + dx / 2 : (pathPoints[0].getX() + (labelIndex) * dx - (dx) / 2)));
                            rect.setY(pathPoints[0].getY() + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else if (angle <= Math.PI / 4)
                        {
                            rect.setX(pathPoints[0].getX() + (labelIndex) * dx - MathHelper.abs(dx) / 2);
                            rect.setY(pathPoints[0].getY() + (labelIndex) * dy + midAxisLine);
                            rect.setWidth(MathHelper.abs(dx));
                            rect.setHeight(currentAxis.labelHeight);
                        }
                        else
                        {
                            rect.setX(pathPoints[0].getX() + (labelIndex) * dx);
                            rect.setX((dy * dx <= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                            // On a steep line, the label is centred vertically on its division
                            // point by subtracting half the label height.
                            rect.setY(pathPoints[0].getY() + (labelIndex) * dy - currentAxis.labelHeight / 2);
                            rect.setWidth(currentAxis.labelWidth);
                            rect.setHeight(currentAxis.labelHeight);
                        }
                    }
                    else if ((context.getCrossingSide() < 0) && bCrossingMaxAndMin == false)
                    {
                        if ((currentAxis.getLabelPosition() == 2))
                        {

                            if (pathPoints[0].getY() == pathPoints[1].getY())
                            {
                                rect.setX(((dx > 0) ? pathPoints[0].getX() + (labelIndex) * dx - dx / 2 : (pathPoints[0].getX() + (labelIndex) * dx + dx / 2)));
                                rect.setY(pathPoints[0].getY() - currentAxis.labelHeight - midAxisLine);
                                rect.setWidth(MathHelper.abs(dx));
                                rect.setHeight(currentAxis.labelHeight);
                            }
                            else if (angle <= Math.PI / 4)
                            {
                                {
                                    rect.setX(pathPoints[0].getX() + (labelIndex) * dx - MathHelper.abs(dx) / 2);
                                    rect.setY(pathPoints[0].getY() + (labelIndex) * dy);
                                    rect.setY(rect.getY() - (currentAxis.labelHeight + midAxisLine));
                                    rect.setWidth(MathHelper.abs(dx));
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                            else
                            {
                                {
                                    rect.setX((dy < 0) ? pathPoints[0].getX() + (labelIndex) * dx : pathPoints[0].getX() + (labelIndex) * dx);
                                    rect.setX((dx * dy >= 0) ? rect.getX() + midAxisLine * (float) MathHelper.sin(angle) : rect.getX() - midAxisLine * (float) MathHelper.sin(angle) - currentAxis.labelWidth);
                                    rect.setY(pathPoints[0].getY() + (labelIndex) * dy - currentAxis.labelHeight / 2);
                                    rect.setWidth(currentAxis.labelWidth);
                                    rect.setHeight(currentAxis.labelHeight);
                                }
                            }
                        }
                    }
                }
                // The anchor-based drawRotatedLabel is used only in the horizontal-line case of
                // vertical mode, which is the only case that sets bTextCenteredVertically, and
                // only when getTintValue is not 0, 90 or -90. Every other case draws into rect.
                if ((scaleSettings.getTintValue() != 0) && (scaleSettings.getTintValue() != 90) && (scaleSettings.getTintValue() != -90) && (bTextCenteredVertically))
                {
                    drawRotatedLabel(g, value, position.copy(), new com.aspose.slides.internal.system.drawing.SizeF(currentAxis.labelWidth, currentAxis.labelHeight), scaleSettings.getTintValue(), scaleSettings.getColorValue(), wholeSeriesColor.copy(), currentAxis.getTickLabelOffset());
                }
                else
                {
                    drawRotatedText(g, com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangleF(rect.copy()).copy(), value, scaleSettings.getTintValue(), scaleSettings.getColorValue(), wholeSeriesColor.copy(), 1, 1);
                }
            }
        }
        // Symbols are drawn with the same crossing offset, so they stay on the shifted line.
        drawSymbolsAlongLine(g, currentAxis, scale, categoriesCount);
        List[] data = context.getChartData().getCategoryLevels();
        context.getCrossAxis().isReverseOrder();
        // startPosition reads the first path point after any shift, so grouped rows start below
        // the line as it was drawn.
        float startPosition = pathPoints[0].getY();
        int offsetToSeriesLabel = 9;
        if (data != null && data.length > 0)
        {
            if (points.size() > 0 && currentAxis.getLabelPosition() != 3)
            {
                BinaryIo p1 = (BinaryIo) ((IList) data[0]).get_Item(0);
                String text = LabelFormatter.formatValue(p1.getValue(), p1.getName(), p1.isVisible());
                TextMeasurer.measureSizeInBounds(currentAxis.getContext().getRenderer(), text, 0, scaleSettings.getColorValue(), new com.aspose.slides.internal.system.drawing.SizeF(plotBounds.getWidth(), plotBounds.getHeight()), 1, 1).getWidth();
                float startingY = 0;
                float startingX = 0;
                // With reverse order the groups start from the second path point, so the first
                // group lines up with the first category drawn.
                if (currentAxis.isReverseOrder() == false) startingX = pathPoints[0].getX();
                else startingX = pathPoints[1].getX();
                // Each category level moves the rows down by one label gap, plus one extra gap and
                // the label margin. Example: y 300, gap 8.8, 2 levels and margin 5 give 331.4.
                startingY = startPosition + midAxisLine * (data.length + 1) + currentAxis.labelMargin;

                float deltaY = startPosition;
                boolean k = false;
                // Grouped category rows are laid out only when the axis line is horizontal; sloped
                // or vertical lines get none.
                if (pathPoints[0].getY() == pathPoints[1].getY())
                {
                    layoutCategoryGroups(g, data, startingX, startingY, midAxisLine, k, currentAxis, dx, scaleSettings, offsetToSeriesLabel, deltaY, plotBounds.copy(), bReverseOrder);
                }
            }
        }
    }
}
