/*
 * Maps each data point of a chart series to pixel positions inside a plot rectangle.
 * calculatePoints picks the primary or secondary axes and moves logarithmic axis values to log
 * space. It then places each point and sets fill and marker bounds, draws series lines, and passes
 * the positions to markVisiblePoints for error bars. It returns one entry per point whose data
 * labels are shown. The class holds no state, so copying and equality do no real work.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;

class SeriesPointCalculator extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	public SeriesPointCalculator()
	{
	}

	static ArrayList calculatePoints(GraphicsRenderer graphicsRenderer, Series series, com.aspose.slides.internal.system.drawing.Rectangle2 plotArea, float xPos, double valAxisCross, int keyNumber)
	{
		ChartModel2 chart = series.getChart();

		ChartAxis catAxis, valAxis;

		// Key group 1 selects the secondary axis pair; any other value uses the primary axes.
		if (series.getKeyGroup() == 1)
		{
			catAxis = chart.getSecondaryCategoryAxis();
			valAxis = chart.getSecondaryValueAxis();
		}
		else
		{
			catAxis = chart.getPrimaryCategoryAxis();
			valAxis = chart.getPrimaryValueAxis();
		}

		double valaxiscrossesAt;

		// Each value from a logarithmic axis, including the valAxisCross argument, is moved to log
		// space, so all differences taken below compare values on the same scale.
		if (valAxis.isLogarithmic())
		{
			valaxiscrossesAt = valAxis.toLogScale(valAxis.getCrossesAt());
		}
		else
		{
			valaxiscrossesAt = valAxis.getCrossesAt();
		}

		double valaxismajornUnit;

		if (valAxis.isLogarithmic())
		{
			valaxismajornUnit = valAxis.toLogScale(valAxis.getMajorUnit());
		}
		else
		{
			valaxismajornUnit = valAxis.getMajorUnit();
		}


		if (valAxis.isLogarithmic())
		{
			valAxisCross = valAxis.toLogScale(valAxisCross);
		}

		double catcrossesAt;

		if (catAxis.isLogarithmic())
		{
			catcrossesAt = catAxis.toLogScale(catAxis.getCrossesAt());
		}
		else
		{
			catcrossesAt = catAxis.getCrossesAt();
		}

		double catAxisMajorU;

		if (catAxis.isLogarithmic())
		{
			catAxisMajorU = catAxis.toLogScale(catAxis.getMajorUnit());
		}
		else
		{
			catAxisMajorU = catAxis.getMajorUnit();
		}

		ArrayList retVal = new ArrayList();

		// Pixels per category unit: plot width over the category span. Example: width 400, major
		// unit 10 and crossesAt 0 give 40, so an X value of 3 lies 120 pixels from the left edge,
		// or from the right edge when the axis is reversed.
		double categoryGap = plotArea.getWidth() / (catAxisMajorU - catcrossesAt);


		ArrayList dataLabelPoints = new ArrayList();
		ArrayList errorBarPoints = new ArrayList();
		DataPointCollection pointList = series.getPointsList();
		// errorBarPoints keeps one entry per index, null for skipped points, so markVisiblePoints
		// can match entries to data points by position.
		for (int i = 0; i < keyNumber; i++)
		{
			DataPoint p = pointList.getDataPoint(i);

			if (p == null || p.isDeleted() || p.isEmpty())
			{
				errorBarPoints.addItem(null);
				continue;
			}

			double xDoublePos = (float)categoryGap * (p.getXValue() - catcrossesAt);
			double xPointPos = (catAxis.isReverseOrder()) ? plotArea.getX() + plotArea.getWidth() - xDoublePos : plotArea.getX() + xDoublePos;

			double yPointPos = xPos;

			// Height above the baseline as a share of the value span. Example: Y 5, valAxisCross
			// 0, major unit 10, crossesAt 0 and plot height 200 give 100 pixels.
			double dHeight = (p.getYValue() - valAxisCross) / (valaxismajornUnit - valaxiscrossesAt) * plotArea.getHeight();

			float xSrcPos = (float)xPointPos;
			ChartSettings frmt = series.getFillFormat();

			com.aspose.slides.internal.system.drawing.PointF pointLTF = new com.aspose.slides.internal.system.drawing.PointF(xSrcPos, (float)yPointPos);

			float seriesWidth = 0.0f;
			float seriesHeight = 0.0f;
			if (frmt != null)
			{
				double width1D = 0f;
				double width2D = 0f;

				// Level 2 takes the gap width as a percent of the point's absolute X value (50 and
				// X 8 give 4), level 1 uses it as is, and level 0 reads per-index category and
				// value entries, using 0 past their end.
				switch (frmt.getLevel())
				{
					case 2:
						width1D = frmt.getGapWidth() * com.aspose.slides.internal.system.MathUtil.abs(p.getXValue()) / 100;
						width2D = width1D;
						break;

					case 1:
						width1D = frmt.getGapWidth();
						width2D = width1D;
						break;
					case 0:
						try
						{
							width1D = frmt.getCategories().size() > i ? com.aspose.slides.internal.system.Convert.toDouble(frmt.getCategories().get_Item(i)) : 0;
						}
						catch (com.aspose.slides.p6a2feef8.convert.ParseException ex)
						{
							// A parse failure here is only logged and leaves width1D at 0.
							com.aspose.slides.diagnostics.ErrorLog.report(ex);
						}

						try
						{
							width2D = frmt.getValues().size() > i ? (com.aspose.slides.internal.system.Convert.toDouble(frmt.getValues().get_Item(i))) : 0;
						}
						catch (com.aspose.slides.p6a2feef8.convert.ParseException ex)
						{
							com.aspose.slides.diagnostics.ErrorLog.report(ex);
							// A failed value parse falls back to the category-derived width.
							width2D = width1D;
						}

						break;
				}

				// Fill sizes go from category units to pixels with the same ratio as categoryGap.
				seriesWidth = (float)((float)(width1D / (catAxisMajorU - catcrossesAt) * plotArea.getWidth()));
				seriesHeight = (float)(width2D / (catAxisMajorU - catcrossesAt) * plotArea.getWidth());

				// Screen Y grows downward, so a normal value axis moves the point up by dHeight
				// and a reversed one moves it down.
				if (!valAxis.isReverseOrder())
				{
					pointLTF.setY(pointLTF.getY() - (float)dHeight);
				}
				else
				{
					pointLTF.setY(pointLTF.getY() + (float)dHeight);
				}
			}

			if (frmt != null)
			{
				frmt.setBounds(pointLTF.copy(), seriesWidth, seriesHeight);
			}

			// The marker reuses pointLTF, which was shifted only if a fill format existed.
			frmt = series.getMarkerFormat();


			if (frmt != null)
			{
				double width1D = 0f;
				double width2D = 0f;

				switch (frmt.getLevel())
				{
					case 2:
						width1D = frmt.getGapWidth() * com.aspose.slides.internal.system.MathUtil.abs(p.getYValue()) / 100;
						width2D = width1D;
						break;

					case 1:
						width1D = frmt.getGapWidth();
						width2D = width1D;
						break;
					case 0:
						try
						{
							width1D = frmt.getCategories().size() > i ? com.aspose.slides.internal.system.Convert.toDouble(frmt.getCategories().get_Item(i)) : 0;
						}
						catch (com.aspose.slides.p6a2feef8.convert.ParseException ex)
						{
							com.aspose.slides.diagnostics.ErrorLog.report(ex);
						}

						try
						{
							width2D = frmt.getValues().size() > i ? com.aspose.slides.internal.system.Convert.toDouble(frmt.getValues().get_Item(i)) : 0;
						}
						catch (com.aspose.slides.p6a2feef8.convert.ParseException ex)
						{
							com.aspose.slides.diagnostics.ErrorLog.report(ex);
							width2D = width1D;
						}

						break;
				}

				// Marker sizes use the value-axis span and the plot height, not the category axis
				// and width.
				seriesWidth = (float)width1D / (float)(valaxismajornUnit - valaxiscrossesAt) * plotArea.getHeight();
				seriesHeight = (float)width2D / (float)(valaxismajornUnit - valaxiscrossesAt) * plotArea.getHeight();
			}

			if (frmt != null)
			{
				frmt.setBounds(pointLTF.copy(), seriesWidth, seriesHeight);
			}

			if (!valAxis.isReverseOrder())
			{
				yPointPos -= dHeight;
			}
			else
			{
				yPointPos += dHeight;
			}


			com.aspose.slides.internal.system.drawing.PointF pointLT2F = new com.aspose.slides.internal.system.drawing.PointF(xSrcPos, (float)yPointPos);
			errorBarPoints.addItem(pointLT2F.copy());

			if (p.getDataLabels().isShown())
			{
				// Each label entry holds the series position, the point index, the pixel point and
				// the category axis.
				retVal.addItem(new Object[] { series.getPosition(), i, pointLT2F.copy(), catAxis });
			}
		}

		// The count includes null placeholders, so lines are drawn once there are at least two
		// slots.
		if (errorBarPoints.size() > 1)
		{
			ShapeRenderer.drawSeriesLines(graphicsRenderer, series, errorBarPoints, plotArea.copy());
		}

		markVisiblePoints(graphicsRenderer, series, errorBarPoints, plotArea.copy());
		dataLabelPoints.addItem(errorBarPoints);

		return retVal;
	}

	/**
	 * Sets error-bar positions only for non-null points inside the clip region whose error bars
	 * are visible; idx ties each entry to the data point at the same index.
	 */
	static void markVisiblePoints(GraphicsRenderer graphicsRenderer, Series series, IList points, com.aspose.slides.internal.system.drawing.Rectangle2 layout)
	{
		// points are accepted within the layout grown by one unit on each side
		com.aspose.slides.internal.system.drawing.Rectangle2 clipRegion = new com.aspose.slides.internal.system.drawing.Rectangle2(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
		clipRegion.inflate(1, 1);

		for (int idx = 0; idx < points.size(); idx++)
		{
			com.aspose.slides.internal.system.drawing.PointF p;
			DataPoint dataPoint = series.getPointsList().getDataPoint(idx);
			Object pObj = points.get_Item(idx);

			if (pObj != null)
			{
				p = ((com.aspose.slides.internal.system.drawing.PointF)pObj).copy();
			}
			else
			{
				continue;
			}

			if (p.getX() < clipRegion.getX() || p.getY() < clipRegion.getY() ||
				p.getX() > clipRegion.getRight() || p.getY() > clipRegion.getBottom())
			{
				continue;
			}

			if (dataPoint.getErrorBarsFormat().isVisible())
			{
				dataPoint.getErrorBarsFormat().setPosition(p.getX(), p.getY());
			}
		}
	}

	/**
	 * There are no fields, so nothing is copied.
	 */
	public void copyTo(com.aspose.slides.SeriesPointCalculator target)
	{
	}

	public com.aspose.slides.SeriesPointCalculator copy()
	{
		com.aspose.slides.SeriesPointCalculator retVal = new com.aspose.slides.SeriesPointCalculator();
		copyTo(retVal);

		return retVal;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((SeriesPointCalculator)target);
	}

	private boolean isEqualTo(SeriesPointCalculator target)
	{
		return true;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * With assertions enabled, a null argument fails the assert; otherwise null returns false. Any
	 * two instances compare equal because isEqualTo returns true.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);

		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}

		SeriesPointCalculator otherT = obj instanceof SeriesPointCalculator ? (SeriesPointCalculator)obj : null;
		if (otherT == null)
		{
			return false;
		}

		return isEqualTo(otherT);
	}

	/**
	 * This calls a.equals(b), so a null a throws NullPointerException.
	 */
	public static boolean areEqual(SeriesPointCalculator a, SeriesPointCalculator b)
	{
		return a.equals(b);
	}
}
