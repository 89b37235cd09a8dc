package com.belvovio.parser.internal.c.a.pd.internal.glyphs2;

import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.charmap.CharMap;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

/**
 * The Glyph Handler object
 */
public interface GlyphHandler {
	/**
	 * Handles Glyph
	 *
	 * @param field       The PdfFormField object
	 * @param code        The GlyphId object
	 * @param context     The ProcessingContext object
	 * @param charsOutput The Char Map
	 * @return True if the Glyph was handled
	 */
	boolean handle(PdfFormField field, GlyphId[] code, ProcessingContext context, CharMap charsOutput);
}
