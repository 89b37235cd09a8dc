/*
 * Converts a layout keyword between text and an integer code; fixed is the only name looked up,
 * and all other text maps to auto.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LayoutModeConverter implements ValueConverter {
	private final static DrawingElementNames LAYOUT_NAMES = new DrawingElementNames("fixed");

	// 0 = auto, 1 = fixed
	@Override
	public Object parse(String value) {
		Preconditions.checkNotNull(value, "value");
		// Case and surrounding spaces are ignored, so " FIXED " gives 1, while any other text,
		// "auto" included, falls to the default 0.
		switch (LAYOUT_NAMES.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, CultureInfo.getInvariantCulture())))) {
			case 0:
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public String format(Object value) {
		// The Object must unbox to an Integer, and codes other than 0 and 1 throw.
		switch ((int) value) {
			case 0:
				return "auto";
			case 1:
				return "fixed";
			default:
				throw new ArgumentException("value");
		}
	}
}
