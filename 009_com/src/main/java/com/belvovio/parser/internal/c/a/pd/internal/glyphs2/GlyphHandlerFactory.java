package com.belvovio.parser.internal.c.a.pd.internal.glyphs2;

import com.belvovio.parser.internal.c.a.pd.internal.encoding.CmapTable;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.TrueTypeFont;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.PostalAddressIndex;

/**
 * The Glyph Handler Factory object
 */
public class GlyphHandlerFactory {
	/**
	 * Creates the GlyphHandler
	 *
	 * @param source    The Font Metrics Source object
	 * @param postalAddressIndex The PostalAddressIndex object
	 * @return The GlyphHandler object
	 */
	public static GlyphHandler create(FontMetricsSource source, PostalAddressIndex postalAddressIndex) {
		// Only a TrueType font whose layout is a CmapTable gets a mapper. GlyphCodeMapper casts
		// the layout without checking, so these tests must stay ahead of its construction.
		try {
			if (!ValueConverter.isInstanceOf(source, TrueTypeFont.class))
				return null;

			if (!ValueConverter.isInstanceOf(source.getLayout(), CmapTable.class))
				return null;

			return new GlyphCodeMapper(ValueConverter.castTo(source, TrueTypeFont.class), postalAddressIndex);
		}
		catch (RuntimeException r) {
			// A runtime failure while probing the font gives null, the same as an unsupported
			// font, so callers must handle a null handler.
			return null;
		}
	}
}
