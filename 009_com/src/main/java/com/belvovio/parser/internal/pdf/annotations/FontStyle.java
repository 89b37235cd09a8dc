/*
 * Registers the integer-backed font style values Regular 0, Bold 1 and Italic 2, the bits that
 * getFontWithStyle combines, such as 3 for bold italic.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.EnumBase;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Enumerated;

/**
 * Possible font styles.
 */
@Enumerated
public final class FontStyle extends EnumBase {
	private FontStyle() {
	}

	static {
		register(new IntegerFormat(FontStyle.class, Integer.class) {
			{
				addValue("Regular", 0L);
				addValue("Bold", 1L);
				addValue("Italic", 2L);
			}
		});
	}
}
