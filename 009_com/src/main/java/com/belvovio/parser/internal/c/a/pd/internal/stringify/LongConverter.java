/*
 * Turns a Long into text through LongFormatter with the shared HtmlTags.invariantCulture provider.
 * The conversion context passed in is not read.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.LongFormatter;

public class LongConverter extends ValueConverterBase<Long>
{
	@Override
	public String formatValue(Long value, ConversionContext context)
	{
		return LongFormatter.toStringWithProvider(value, HtmlTags.invariantCulture);
	}
}
