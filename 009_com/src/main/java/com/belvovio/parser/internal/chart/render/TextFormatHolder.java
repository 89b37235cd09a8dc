/*
 * Holds a TextFormat, set through a setter, on top of TextFormatBase.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.TextFormat;

class TextFormatHolder extends TextFormatBase
{
	private TextFormat textFormat;

	public final void setTextFormat(TextFormat value)
	{
		this.textFormat = value;
	}
}
