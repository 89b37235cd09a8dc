/*
 * Joins an Enumerable of LongProperty items into one space-separated string, formatting each item
 * with the converter that the registry returns for that item's metadata. The enumerator is walked
 * by hand so that no separator comes before the first item and so that it is disposed in a finally
 * block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.text.TextBuilder;

public class EnumListConverter extends ValueConverterBase<Enumerable<LongProperty>>
{
	@Override
	public String formatValue(Enumerable<LongProperty> values, ConversionContext context)
	{
		final TextBuilder builder = new TextBuilder();

		final Enumerator<LongProperty> enumerator = values.getEnumerator();
		try
		{
			// The first item is appended with no separator. An empty enumerable skips both this
			// branch and the loop, so nothing is appended.
			if (enumerator.hasNext())
			{
				final LongProperty item = enumerator.next();
				builder.append(ConverterRegistry.getConverter(item.getMetadata()).format(item));
			}

			while (enumerator.hasNext())
			{
				final LongProperty item = enumerator.next();
				// Each later item gets a leading space, so items formatting to 1, 2 and 3 produce
				// "1 2 3" with no trailing space.
				builder.append(" ").append(ConverterRegistry.getConverter(item.getMetadata()).format(item));
			}
		} finally
		{
			// This runs even when a lookup or format call throws, so an enumerator that was
			// obtained is always disposed.
			if (enumerator != null) enumerator.dispose();
		}

		return builder.toString();
	}

	/**
	 * The target key is LongProperty itself, not the Enumerable type this converter formats.
	 */
	@Override
	public TypeKey getTargetType()
	{
		return TypeKey.ofExact(LongProperty.class);
	}
}
