/*
 * Converts a text direction between a string and an integer code. Parsing lowercases the input
 * with the invariant culture and trims it before the lookup. Formatting maps 1 to "rtl" and every
 * other integer to "ltr".
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

public class DirectionConverter implements ValueConverter
{
	private static final DrawingElementNames directionKey = new DrawingElementNames("rtl");

	// Returns 1 for "rtl", 0 for anything else
	@Override
	public Object parseDirection(String value)
	{
		Preconditions.checkNotNull(value, "value");
		switch (directionKey.getId(StringHelper.trim(StringHelper.toLowerCase(value, CultureInfo.getInvariantCulture()))))
		{
			case 0:
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public String formatDirection(Object direction)
	{
		// This unboxing cast throws NullPointerException on null and ClassCastException on a
		// non-Integer argument.
		switch ((Integer)direction)
		{
			case 1:
				return "rtl";
			default:
				return "ltr";
		}
	}

}
