/*
 * Adds characters from a TrueType font to a shared encoding. For each code that the font's cmap
 * subtables list for a form field, the mapper takes the candidate characters for that code from
 * the font data cache and finds the glyph and its metrics. It picks one character, which the
 * CharMap may refine. If the encoding's code map has no usable entry for that character, the
 * mapper assigns it a code resolved from the glyph metrics. It changes the encoding passed to the
 * constructor, so any user of that encoding sees the added entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CmapTable;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.TrueTypeFont;
import com.belvovio.parser.internal.ext.lib.pdf.internal.fontpolicy.FontCheck;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.charmap.CharMap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.CodeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.PostalAddressIndex;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Glyph Code Mapper object
 */
public class GlyphCodeMapper implements GlyphHandler {
	private final TrueTypeFont font;
	private final PostalAddressIndex encoding;

	/**
	 * Initializes a new instance of the {@link GlyphCodeMapper} class
	 *
	 * @param font    The TrueType Font object
	 * @param postalAddressIndex The PostalAddressIndex object
	 */
	public GlyphCodeMapper(TrueTypeFont font, PostalAddressIndex postalAddressIndex) {
		this.font = font;
		this.encoding = postalAddressIndex;
	}

	private static final Logger logger = LoggerFactory.getLogger(GlyphCodeMapper.class.getName());

	/**
	 * Handles Glyph
	 *
	 * @param field     The PdfFormField object
	 * @param glyphs    The GlyphId object array
	 * @param context   The ProcessingContext object
	 * @param charsMap  The CharMap object
	 * @return Always true
	 */
	@Override
	public boolean handle(PdfFormField field, GlyphId[] glyphs, ProcessingContext context, CharMap charsMap) {
		// When GlyphHandlerFactory builds this mapper, it has already checked that the layout is a
		// CmapTable.
		final CmapTable cmapTable = ValueConverter.castTo(font.getLayout(), CmapTable.class);
		final Iterator tableIterator = cmapTable.getSubtables().lookup(field).iterator();
		while (tableIterator.hasNext()) {
			// The iterator is raw, so each element is converted to a long code before use.
			long code = ValueConverter.convertTo(tableIterator.next(), long.class).longValue();
			Future2<Integer> characters;
			try {
				// If the cache fails, the error is logged and the code is treated as having no
				// characters, so one bad code does not stop the loop.
				characters = font.getFontData().getCache().getGlyphsFor(code);
			} catch (Exception e)
			{
				LoggerFactory.logException(e);
				logger.log(Level.INFO, "Exception occur", e);
				characters = new Future2<Integer>();
			}

			if (characters.size() == 0)
				continue;

			// The glyph is found by the code's decimal string, so code 65 looks up "65".
			GlyphId glyph = cmapTable.getGlyphId(ValueConverter.toRadixString(code, 10));
			GlyphMetrics metrics = font.getFontRef().getMetrics().getGlyphMetrics(glyph);
			// A glyph without metrics is skipped, because CodeResolver needs the metrics to pick a
			// code.
			if (metrics == null)
				continue;

			// The first candidate is the default, and the cast to char keeps only its low 16 bits.
			char mainCharacter = (char) ((Integer) characters.get_Item(0)).intValue();
			// Several candidates let the CharMap choose one through the context filter. A single
			// candidate is re-mapped only in compact mode, and the one-element arrays carry the
			// chosen character back.
			if (characters.size() != 1) {
				char[] chars = { mainCharacter };
				boolean[] skip = { false };
				charsMap.mapGlyphs(glyph, characters, context.getFilter(), chars, skip);
				mainCharacter = chars[0];
			} else if (context.isCompact()) {
				char[] chars = { mainCharacter };
				boolean[] skip = { false };
				charsMap.mapGlyph(glyph, chars, context.getFilter(), skip);
				mainCharacter = chars[0];
			}

			// A character the encoding already maps is left alone, so earlier assignments are
			// never overwritten.
			if (FontCheck.isNullOrSkipped(encoding.getCodeMap().lookup(mainCharacter))) {
				int code16 = CodeResolver.resolve(encoding, metrics);
				// Masking keeps the low 16 bits, so a resolved value of 0x1F041 is stored as
				// 0xF041.
				encoding.getCodeMap().assign(code16 & 0xffff, mainCharacter);
			}
		}
		return true;
	}
}
