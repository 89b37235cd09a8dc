/*
 * Element type for a series; its constructor passes the chart, default fills, formats, shadow,
 * text colour and style unchanged to ElementBase.
 */
package com.belvovio.parser.internal.chart.render;

class SeriesElement extends ElementBase
{
	SeriesElement(ChartDocument chart, HighlightFill defaultBorderFill, FillFormat3 defaultBorderFormat, HighlightFill defaultFill, FillFormat3 defaultFormat, ShadowFill defaultShadowFill, Color2 defaultTextColor, ElementStyle style)
	{
		super(chart, defaultBorderFill, defaultBorderFormat, defaultFill, defaultFormat, defaultShadowFill, defaultTextColor, style);
	}
}
