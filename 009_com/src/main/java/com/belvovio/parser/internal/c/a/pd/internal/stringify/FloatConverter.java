/*
 * Turns a Float into text through FloatFormatter with the shared HtmlTags.invariantCulture
 * provider. The supplied conversion context never influences the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.FloatFormatter;

public class FloatConverter extends ValueConverterBase<Float>
{
	@Override
	public String formatValue(Float value, ConversionContext context)
	{
		return FloatFormatter.format(value, HtmlTags.invariantCulture);
	}
}
