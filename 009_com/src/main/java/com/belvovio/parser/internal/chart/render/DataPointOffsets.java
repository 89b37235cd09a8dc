/*
 * Computes two ratios for one stacked data point against the total of all positive, or all
 * negative, values at the same index in its chart group, shifted by a baseline from the layout's
 * second labels. The constructor checks both arguments and computes at once; the getters only
 * return the stored results.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

class DataPointOffsets
{

	public DataPointOffsets(DataPoint2 chartPoint, ChartLayout renderContext, double valueOffset)
	{
		if (chartPoint == null)
		{
			throw new ArgumentException3("chartPoint is null");
		}

		if (renderContext == null)
		{
			throw new ArgumentException3("renderContext is null");
		}

		computeOffsets(chartPoint, renderContext, valueOffset);

	}

	private double startOffset;

	public final double getStartOffset()
	{
		return startOffset;
	}

	private double endOffset;

	public final double getEndOffset()
	{
		return endOffset;
	}

	private void computeOffsets(DataPoint2 chartPoint, ChartLayout renderContext, double valueOffset)
	{
		DataPoint3 series = chartPoint.getSeries();
		GenericList allPoints = renderContext.getAllPoints();
		DataPoint3 firstSeries = (DataPoint3) allPoints.get_Item(0);
		// Kind 1 puts the baseline at the second labels' minimum, kind 2 at their maximum, and any
		// other kind leaves it at 0. allPoints must not be empty, since its first entry is read.
		int dims = ChartTypeHelper.getBaseLineKind(allPoints);
		double baseLine = 0;
		if (dims == 1)
		{
			baseLine = renderContext.getSecondLabels().getMinimum();
		}
		else if (dims == 2)
		{
			baseLine = renderContext.getSecondLabels().getMaximum();
		}

		double startRatio = 0;
		double endRatio = 0;
		double[] positive = new double[]{0.0};
		double[] negative = new double[]{0.0};
		sumPositiveAndNegative(series.getChartGroup().getSeriesList(), chartPoint.getIndex(), positive, negative);
		double valuePositive = positive[0];
		double valueNegative = negative[0];

		// A zero value gets 1 for both ratios, so the sums are never divided.
		if (chartPoint.getValue() == 0.0)
		{
			endRatio = 1.0;
			startRatio = 1.0;
		}
		else
		{
			if (chartPoint.getValue() > 0.0)
			{
				double pointValue = chartPoint.getValue();
				if (series == firstSeries)
				{
					pointValue -= baseLine;
				}

				// Example with baseline 0, positive total 10, valueOffset 6 and a point of 4
				// outside the first series: end = (10 - 6) / 10 = 0.4 and start = (10 - (6 - 4)) /
				// 10 = 0.8.
				endRatio = (valuePositive == 0) ? 1 : (valuePositive - valueOffset) / (valuePositive - baseLine);
				startRatio = (valuePositive == 0)
					? 1
					: (valuePositive - ((valueOffset - pointValue))) / (valuePositive - baseLine);
			}
			else
			{
				double pointValue = chartPoint.getValue();
				if (series == firstSeries)
				{
					pointValue -= baseLine;
				}

				endRatio = (valueNegative == 0) ? 1 : (valueNegative - valueOffset) / (valueNegative - baseLine);
				startRatio = (valueNegative == 0)
					? 1
					: (valueNegative - (valueOffset - pointValue)) / (valueNegative - baseLine);
			}
		}

		startOffset = startRatio;
		endOffset = endRatio;

	}

	/**
	 * Single-element arrays act as out parameters. Zeros count in neither total, and every series
	 * in the list needs a point at index.
	 */
	private void sumPositiveAndNegative(GenericList<DataPoint3> seriesList, int index, double[] valuePositive,
		double[] valueNegative)
	{
		valuePositive[0] = 0.0;
		valueNegative[0] = 0.0;
		for (int seriesCount = 0; seriesCount < seriesList.size(); seriesCount++)
		{
			DataPoint3 series = seriesList.get_Item(seriesCount);
			double value = ((DataPoint2) series.getPoints().get_Item(index)).getValue();

			if (value > 0)
			{
				valuePositive[0] = valuePositive[0] + value;
			}

			if (value < 0)
			{
				valueNegative[0] = valueNegative[0] + value;
			}

		}

	}
}
