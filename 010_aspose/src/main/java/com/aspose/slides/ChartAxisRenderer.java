package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class ChartAxisRenderer extends ChartObjectBase
{
	public ChartAxisRenderer()
	{
	}

	/**
	 * 10 gives 4.
	 */
	static float scaleToFortyPercent(float value)
	{
	    return value * 0.4f;
	}
	/**
	 * 10 gives 2.8.
	 */
	static float scaleToTwentyEightPercent(float value)
	{
	    return value * 0.28f;
	}
	/**
	 * Draws the major and minor tick lines of one axis inside rect. It does nothing when rect has
	 * zero area or when neither tick line is visible. Each tick is a full line across rect, placed
	 * at offset ds along the axis. The horizontal flag and axis position decide whether that
	 * offset moves along x or along y. Reversed axes measure ds from the right or top edge instead
	 * of the left or bottom.
	 */
	static void drawTicks(GraphicsRenderer graphicsRenderer, ChartAxis axis, final Rectangle2 rect, boolean horizontal, Series series, ChartModel model)
	{
	    if (DoubleUtil.isZero(rect.getArea()))
	        return;
	    if (!axis.getMajorTickLine().isVisible() && !axis.getMinorTickLine().isVisible())
	        return;

	    // pixel length of the axis
	    int startFrom = 0;
	    // startFrom is the side of rect along which ticks advance. Width and height swap between
	    // horizontal and vertical charts and between positions 0 or 2 and the rest.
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
	    // In log mode max and the major unit are converted with toLogScale, so ticks step by plain
	    // addition in log units.
	    double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMax()) : axis.getMax();
	    double unitMajor = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();
	    double min, scale;
	    // A category axis at position 0 or 2 with no value axis truncates min and max to int, e.g.
	    // 2.7 becomes 2. Its scale is pixels per category slot rather than pixels per value.
	    if (!series.hasValueAxis() && (axis.getPosition() == 0 || axis.getPosition() == 2))
	    {
	        double rangeMax = (int)axis.getMax();
	        min = (int)axis.getMin();

	        int diff1;
	        if (isDateTimeX)
	        {
	            if (!axis.getSettings().getPlacement().isBetweenTicks() && !axis.getSettings().hasBetweenCategories())
	            {
	                diff1 = countPeriods(axis.getBaseTimeUnit(), (int)rangeMax, (int)min, axis.getSettings().isExactDates());
	                // Forcing one slot when min equals max keeps the division below from being by
	                // zero.
	                if (diff1 == 0)
	                    diff1 = 1;
	            }
	            else
	            {
	                // With between-tick placement there is one more slot than periods, and max
	                // moves one major time unit further so a closing tick is drawn after the last
	                // slot.
	                diff1 = countPeriods(axis.getBaseTimeUnit(), (int)rangeMax, (int)min, axis.getSettings().isExactDates()) + 1;
	                max = addPeriods(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), 1, (int)max, axis.getSettings().isExactDates());
	            }
	        }
	        else if (!axis.getSettings().getPlacement().isBetweenTicks() && !axis.getSettings().hasBetweenCategories())
	        {
	            diff1 = (int)rangeMax - (int)min;
	            if (diff1 == 0)
	                diff1 = 1;
	        }
	        else
	        {
	            // Same rule without dates. For categories 1 to 5 on a 500 px axis, ticks on
	            // categories give 4 slots at 125 px, while between-tick placement gives 5 slots at
	            // 100 px and max becomes 6.
	            diff1 = (int)rangeMax - (int)min + 1;
	            max += 1.0;
	        }
	        scale = (double)startFrom / diff1;
	    }
	    else
	    {
	        double rangeMax = axis.isLogarithmic() ? axis.toLogScale(axis.getMax()) : axis.getMax();
	        min = axis.isLogarithmic() ? axis.toLogScale(axis.getMin()) : axis.getMin();
	        // Pixels per value unit, in log units when the axis is logarithmic. A 400 px axis from
	        // 0 to 100 gives 4, so a value of 25 lands 100 px in.
	        scale = startFrom / (rangeMax - min);
	    }

	    // major ticks
	    if (axis.getMajorTickLine().isVisible() && unitMajor > 0.0)
	    {
	        double curds = min;
	        // The bound includes max, so a tick that lands exactly on max is still drawn.
	        while (curds <= max)
	        {
	            double ds;
	            if (isDateTimeX)
	            {
	                ds = scale * countPeriods(axis.getBaseTimeUnit(), (int)curds, (int)min, axis.getSettings().isExactDates());
	            }
	            else
	            {
	                ds = scale * (curds - min);
	            }

	            // Hidden end ticks only suppress ticks exactly equal to min or max. A tick that
	            // misses max by rounding is still drawn.
	            if (!axis.getSettings().getTickSettings().getEndTicks().isMajorHidden() || curds != min && curds != max)
	            {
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

	            if (isDateTimeX)
	            {
	                // Date axes step through addPeriods with the major time unit rather than by
	                // adding a fixed number.
	                curds = addPeriods(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)unitMajor, (int)curds, axis.getSettings().isExactDates());
	            }
	            else
	            {
	                // Category steps are multiplied by the axis unit scale, while value-axis steps
	                // use DoubleUtil.add unscaled.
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
	        double unitMinor = axis.getMinorUnit();
	        if (axis.getMinorTickLine().isVisible() && unitMinor > 0.0)
	        {
	            int diff1 = 0;
	            if (isDateTimeX)
	            {
	                // diff1 is how many base periods one major step spans from min. Minor ticks
	                // whose offset is a multiple of it coincide with a major tick.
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
	                    // needDrawTick being true means this minor tick is skipped, because a
	                    // visible major tick sits on the same spot.
	                    if (diff11 % diff1 == 0 && axis.getMajorTickLine().isVisible())
	                        needDrawTick = true;
	                }
	                else
	                {
	                    ds = scale * (curds - min);
	                    // Only an exact zero remainder counts as overlapping a major tick, so only
	                    // exact multiples of the major unit are skipped.
	                    if (DoubleUtil.subtract(curds, min) % unitMajor == 0.0 && axis.getMajorTickLine().isVisible())
	                        needDrawTick = true;
	                }

	                // End-tick hiding works as for major ticks, and overlap with a major tick also
	                // suppresses the line.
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
	        double unitMinor = axis.getMinorUnit();
	        // v is the minor unit truncated to int and used as the exponent of k.
	        int v = DoubleUtil.toInt(unitMinor);
	        double logUnit = axis.isLogarithmic() ? axis.toLogScale(unitMinor) : unitMinor;
	        if (axis.getMinorTickLine().isVisible() && unitMinor > 0.0 && logUnit > 0.0)
	        {
	            // The outer loop walks log exponents one step past max, so the last partial step
	            // still gets its minor ticks. Ticks beyond max are filtered below.
	            for (double curds = min; curds <= max + logUnit; curds = DoubleUtil.add(curds, logUnit))
	            {
	                // Each pass places ticks at k to the power v times ten to the power curds, for
	                // k from 1 to 10, converted back with toLogScale so they compare with min and
	                // max in log units.
	                for (int k = 1; k <= 10; k++)
	                {
	                    double curdsk = axis.toLogScale(MathHelper.pow(k, v) * MathHelper.pow(10.0, curds));
	                    // k = 1 is drawn only in the first pass. Log minor ticks ignore end-tick
	                    // hiding and are not checked against major ticks.
	                    if ((k != 1 || curds == min) && curdsk <= max)
	                    {
	                        double ds = scale * (curdsk - min);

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
}
