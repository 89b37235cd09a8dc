/*
 * Maps text alignment keywords to integer codes and back, using a lookup table whose order differs
 * from the codes.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TextAlignmentConverter implements ValueConverter {
	/**
	 * Positions here are not the codes: parse turns index 0 (right) into 4, index 2 (justify) into
	 * 3 and index 3 (middle) into 2.
	 */
	private static final DrawingElementNames ALIGN_NAMES = new DrawingElementNames(
		"right",
		"center",
		"justify",
		"middle",
		"full-justify");

	// 0 = left, 1 = center, 2 = middle, 3 = justify, 4 = right, 5 = full-justify
	@Override
	public Object parse(String value) {
		Preconditions.checkNotNull(value, "value");
		// Input is trimmed and lower-cased first, so " Middle " gives 2, while left and any
		// unknown text give 0.
		switch (ALIGN_NAMES.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, CultureInfo.getInvariantCulture())))) {
			case 0:
				return 4;
			case 1:
				return 1;
			case 2:
				return 3;
			case 3:
				return 2;
			case 4:
				return 5;
			default:
				return 0;
		}
	}

	@Override
	public String format(Object value) {
		// Inverse of parse for codes 0 to 5: format(2) is "middle", which parses back to 2. Other
		// codes throw.
		switch ((int) value) {
			case 0:
				return "left";
			case 1:
				return "center";
			case 2:
				return "middle";
			case 3:
				return "justify";
			case 4:
				return "right";
			case 5:
				return "full-justify";
			default:
				throw new ArgumentException("value");
		}
	}
}
