/*
 * Copies series formula settings between a SeriesFormula and a TraceElement in both directions:
 * loading fills the formula from the element and saving writes them back. Kind and start index
 * pass through switches that keep only known codes. Scale and offset convert between doubles and
 * strings with the provider from FormatProviderFactory.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.TraceElement;
import com.belvovio.parser.internal.chart.core.render.internal.globalization.FormatProviderFactory;
import com.belvovio.parser.internal.chart.core.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.StringHelper;

class ElementDataMapper
{
	public static void loadTraceElement(EffectContainer container, SeriesFormula separator, TraceElement traceElement)
	{
		if (traceElement == null)
			return;

		separator.setSeriesName(traceElement.getSeriesName());

		// Kind 0 leaves the formula's kind unchanged; 2 and 3 are copied, and any other code, such
		// as 5, becomes 1.
		if (traceElement.getKind() != 0)
		{
			switch (traceElement.getKind())
			{
				case 2:
					separator.setKind(2);
					break;
				case 3:
					separator.setKind(3);
					break;
				default:
					separator.setKind(1);
					break;
			}
		}
		// Start index 0 is left unchanged and 1 to 3 are copied; any other value aborts loading
		// with NotImplementedException2 after the series name and kind are already set.
		if (traceElement.getStartIndex() != 0)
		{
			switch (traceElement.getStartIndex())
			{
				case 1:
					separator.setStartIndex(1);
					break;
				case 2:
					separator.setStartIndex(2);
					break;
				case 3:
					separator.setStartIndex(3);
					break;
				default:
					throw new NotImplementedException2("LoadTraceElementData: Continuation - unknown element.");
			}
		}

		separator.setLabel(traceElement.getLabel());
		separator.setFormat(traceElement.getFormat());
		separator.setUnit(traceElement.getUnit());

		// A null or empty scale or offset string leaves the formula's current value in place
		// instead of being parsed.
		if (!StringHelper.isNullOrEmpty(traceElement.getScale()))
			separator.setScale(DoubleHelper.parseWithProvider(traceElement.getScale(), FormatProviderFactory.getProvider()));
		if (!StringHelper.isNullOrEmpty(traceElement.getOffset()))
			separator.setOffset(DoubleHelper.parseWithProvider(traceElement.getOffset(), FormatProviderFactory.getProvider()));

		separator.setFormula(traceElement.getFormula());
	}

	public static void saveTraceElement(SeriesFormula separator, TraceElement traceElement)
	{
		traceElement.setSeriesName(separator.getSeriesName());
		traceElement.setLabel(separator.getLabel());
		traceElement.setFormat(separator.getFormat());
		traceElement.setUnit(separator.getUnit());

		// A scale or offset of 0 is not written, so the element keeps whatever string it already
		// had.
		if (separator.getScale() != 0)
			traceElement.setScale(DoubleHelper.formatWithProvider(separator.getScale(), FormatProviderFactory.getProvider()));
		if (separator.getOffset() != 0)
			traceElement.setOffset(DoubleHelper.formatWithProvider(separator.getOffset(), FormatProviderFactory.getProvider()));

		traceElement.setFormula(separator.getFormula());

		if (separator.getKind() != 0)
		{
			switch (separator.getKind())
			{
				case 2:
					traceElement.setKind(2);
					break;
				case 3:
					traceElement.setKind(3);
					break;
				default:
					traceElement.setKind(1);
					break;
			}
		}

		if (separator.getStartIndex() != 0)
		{
			// Unlike loading, a start index outside 1 to 3 is skipped here without an error.
			switch (separator.getStartIndex())
			{
				case 1:
					traceElement.setStartIndex(1);
					break;
				case 2:
					traceElement.setStartIndex(2);
					break;
				case 3:
					traceElement.setStartIndex(3);
					break;
			}
		}
	}
}
