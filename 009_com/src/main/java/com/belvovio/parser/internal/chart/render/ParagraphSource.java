/*
 * A format element that also supplies colour settings.
 */
package com.belvovio.parser.internal.chart.render;

public interface ParagraphSource extends FormatElement
{
	ColorFormatSettings getColorSettings();
}
