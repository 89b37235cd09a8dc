package com.belvovio.parser.internal.c.a.pd.internal.glyphs2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.PostalAddressIndex;

/**
 * The Glyph Handler Provider object
 */
public interface GlyphHandlerProvider extends Disposable {
	/**
	 * Creates a Glyph Handler
	 *
	 * @param fontSource    the Font Metrics Source object
	 * @param postalAddressIndex the PostalAddressIndex object
	 * @return The Glyph Handler object
	 */
	GlyphHandler create(FontMetricsSource fontSource, PostalAddressIndex postalAddressIndex);

}
