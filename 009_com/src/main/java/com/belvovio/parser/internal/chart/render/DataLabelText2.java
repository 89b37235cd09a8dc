/*
 * Builds a data label's text from the parts its format turns on, in a fixed order: label text,
 * series name, category, value, and bubble size for bubble chart types. Category and value text
 * use the same format choice: the point's own format, the percentage format, the axis formatter,
 * or the label's number format. The parts are joined with the current culture's list separator,
 * passed through formatSeparator and followed by a space.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.office.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.office.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.office.chart.render.ms.System.StringHelper;

class DataLabelText2 extends DataLabelTextBase
{
	public DataLabelText2(ChartPoint owner)
	{
		super(owner);
	}

	@Override
	protected String buildText()
	{
		GenericList<String> labels = new GenericList<String>();

		DataLabel label = getChartPoint().getLabels().getLabel();
		DataLabelsFormat options = label.getFormat();
		// List separator of the current culture
		String boundsSeparator = CultureProvider.getCurrent().getTextInfo().getListSeparator();

		if (options.getShowLabelText())
		{
			// Label text uses the linked value when the source has exactly two entries, and the
			// static label text otherwise.
			DataSourceBase labelReference = (DataSourceBase) label.getSource().getData();
			if (labelReference.getEntries().getCount() == 2)
			{
				labels.addItem(label.getLinkedValue().getValue().toString());
			}
			else
			{
				labels.addItem(label.getText());
			}

		}

		if (options.getShowSeriesName())
		{
			labels.addItem(getSeriesNameText());
		}

		if (options.getShowCategoryName())
		{
			labels.addItem(getCategoryText());
		}

		if (options.getShowValue())
		{
			labels.addItem(getValueText());
		}
		if (ChartTypes.isBubble(getChartPoint().getParentSeries().getSeriesGroup().getType())
				&& options.getShowBubbleSize())
		{
			labels.addItem(getBubbleSizeText());
		}

		// The separator gets a trailing space after formatSeparator, so if that returned "," the
		// parts "Q1" and "42" would become "Q1, 42".
		String boundsSeparator2 = formatSeparator(boundsSeparator);
		boundsSeparator = StringHelper.concatAll(boundsSeparator2, " ");
		String[] availableLabels = labels.toArray(new String[0]);
		return StringHelper.joinStrings(boundsSeparator, availableLabels);
	}

	private String getBubbleSizeText()
	{
		getChartPoint().getLabels().getLabel();
		return formatNumber(getChartPoint().getBubbleSize(), getChartPoint().getBubbleSizeFormat());
	}

	/**
	 * The first match wins: a point category format other than "General"; then the percentage
	 * format when the label is a percentage format or shows percentages; then the category axis
	 * formatter for a general number format; otherwise the label's number format.
	 */
	private String getCategoryText()
	{
		DataLabelsFormat labels = getChartPoint().getLabels().getLabel().getFormat();
		boolean isPercentage = labels.isPercentageFormat() || labels.getShowPercentage();

		ValueAxis axis = TypeHelper.as(getParent().getParent(), ChartPlot.class).getAxes().categoryAxis.getAxis();
		double categoryValue = getChartPoint().getCategoryValue();

		if (!"General".equals(getChartPoint().getCategoryFormat()))
		{
			return formatNumber(categoryValue, getChartPoint().getCategoryFormat());
		}

		if (isPercentage)
		{
			return formatNumber(categoryValue, getChartPoint().getPercentageFormat());
		}

		String format = labels.getNumberFormat();
		if (NumberFormats.generalFormats.containsItem(format))
		{
			return AxisValueFormatter.format(categoryValue, axis);
		}

		return formatNumber(categoryValue, format);
	}

	/**
	 * Same precedence as getCategoryText, using the point value, the value format and the value
	 * axis.
	 */
	private String getValueText()
	{
		DataLabelsFormat labels = getChartPoint().getLabels().getLabel().getFormat();
		boolean isPercentage = labels.isPercentageFormat() || labels.getShowPercentage();

		ValueAxis axis = TypeHelper.as(getParent().getParent(), ChartPlot.class).getAxes().valueAxis.getAxis();
		double value = getChartPoint().getPointValue();

		if (!"General".equals(getChartPoint().getValueFormat()))
		{
			return formatNumber(value, getChartPoint().getValueFormat());
		}

		if (isPercentage)
		{
			return formatNumber(value, getChartPoint().getPercentageFormat());
		}

		String format = labels.getNumberFormat();
		if (NumberFormats.generalFormats.containsItem(format))
		{
			return AxisValueFormatter.format(value, axis);
		}

		return formatNumber(value, format);
	}
} // DataLabelText2
