/*
 * Turns any SvgList into text by formatting each element with the converter that the registry
 * holds for that element's runtime class. The resulting strings are collected in order and then
 * joined.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class IterableConverter<T extends SvgList<TValue>, TValue> extends ValueConverterBase<T>
{
	@Override
	public String formatValue(T value, ConversionContext context)
	{
		final Future2<String> parts = new Future2<String>();
		for (Object item : value)
		{
			// The lookup uses the element's actual class rather than TValue, so each subclass
			// reaches its own converter. A null element throws NullPointerException at getClass.
			parts.addItem(ConverterRegistry.getConverter(TypeKey.of(item.getClass())).format(item));
		}

		// items are joined with a single space
		String separator = " ";
		if (separator == null) separator = " ";

		// Three elements formatting to 1, 2 and 3 join to "1 2 3".
		return StringUtils.join(separator, parts.toArray(new String[0]));
	}
}
