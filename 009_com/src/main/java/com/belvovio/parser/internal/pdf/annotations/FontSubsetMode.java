/*
 * When the class initializes, registers two byte-backed subset mode values,
 * SubsetEmbeddedFontsOnly as 0 and SubsetAllFonts as 1. The private constructor prevents
 * instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.EnumBase;

/**
 * {@link Font2} subset mode.
 */
public final class FontSubsetMode extends EnumBase {

	private FontSubsetMode() {
	}

	static {
		register(new ByteFormat(FontSubsetMode.class, Byte.class) {{

			addValue("SubsetEmbeddedFontsOnly", 0L);
			addValue("SubsetAllFonts", 1L);
		}});
	}
}
