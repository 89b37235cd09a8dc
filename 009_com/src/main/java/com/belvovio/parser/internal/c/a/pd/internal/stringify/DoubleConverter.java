/*
 * Turns a Double into text through DoubleMethods with the shared HtmlTags.invariantCulture
 * provider. The output depends only on the value, because the given conversion context is never
 * consulted.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DoubleMethods;

public class DoubleConverter extends ValueConverterBase<Double>
{
	@Override
	public String formatValue(Double value, ConversionContext context)
	{
		return DoubleMethods.toStringWithProvider(value, HtmlTags.invariantCulture);
	}
}
