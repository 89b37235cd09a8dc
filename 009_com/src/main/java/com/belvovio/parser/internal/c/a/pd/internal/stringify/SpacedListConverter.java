/*
 * Joins an Enumerable of FloatProperty items into one space-separated string, formatting each item
 * with the converter that the registry returns for that item's metadata. The enumerator is stepped
 * manually so that the first item gets no separator and so that it is disposed in a finally block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.text.TextBuilder;

public class SpacedListConverter extends ValueConverterBase<Enumerable<FloatProperty>>
{
	@Override
	public String formatValue(Enumerable<FloatProperty> values, ConversionContext context)
	{
		final TextBuilder builder = new TextBuilder();

		final Enumerator<FloatProperty> enumerator = values.getEnumerator();
		try
		{
			// The first item is appended bare. With no items, neither this branch nor the loop
			// appends anything.
			if (enumerator.hasNext())
			{
				final FloatProperty item = enumerator.next();
				builder.append(ConverterRegistry.getConverter(item.getMetadata()).format(item));
			}

			while (enumerator.hasNext())
			{
				final FloatProperty item = enumerator.next();
				// Every later item is preceded by one space, so items formatting to 1.5 and 2
				// yield "1.5 2" with no trailing space.
				builder.append(" ").append(ConverterRegistry.getConverter(item.getMetadata()).format(item));
			}
		} finally
		{
			// Disposal sits in finally so that the enumerator is released even if a converter
			// throws partway through the list.
			if (enumerator != null) enumerator.dispose();
		}

		return builder.toString();
	}

	/**
	 * The reported exact target key is FloatProperty, not the Enumerable type that formatValue
	 * accepts.
	 */
	@Override
	public TypeKey getTargetType()
	{
		return TypeKey.ofExact(FloatProperty.class);
	}
}
