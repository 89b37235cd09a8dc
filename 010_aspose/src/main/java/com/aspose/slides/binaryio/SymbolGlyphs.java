package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.CharHelper;

/**
 * Shared glyph constants. Each char constant also has a String form built from it, so the two
 * forms always hold the same code point.
 */
public class SymbolGlyphs
{
	// Symbol font private use area characters
	public static final String symbolGlyph01 = "\uF022";
	public static final String symbolGlyph02 = "\uF038";
	public static final String symbolGlyph03 = "\uF02A";
	public static final String symbolGlyph04 = "\u00a4"; // currency sign
	public static final String symbolGlyph05 = "\u00b6"; // pilcrow sign
	public static final String symbolGlyph06 = "\u2011"; // non-breaking hyphen

	public static final String symbolGlyph07 = "\u001F"; // unit separator
	public static final String symbolGlyph08 = "\u2014"; // em dash
	public static final String symbolGlyph09 = "\u2013"; // en dash
	public static final String symbolGlyph10 = "\u2003"; // em space
	public static final String symbolGlyph11 = "\u2002"; // en space
	public static final String symbolGlyph12 = "\u2005"; // four-per-em space

	public static final String symbolGlyph13 = "\u00A0"; // no-break space
	public static final String symbolGlyph14 = "\u200D"; // zero width joiner
	public static final String symbolGlyph15 = "\u200C"; // zero width non-joiner

	public static final char symbolGlyph16 = (char)0x00B0; // degree sign
	public static final char symbolGlyph17 = (char)0x2219; // bullet operator

	/**
	 * symbolGlyph17 and symbolGlyph16 are constant chars, so reading them here does not depend on
	 * the order of static initialization.
	 */
	public static final String symbolGlyph18 = CharHelper.toString(SymbolGlyphs.symbolGlyph17);
	public static final String symbolGlyph19 = CharHelper.toString(SymbolGlyphs.symbolGlyph16);
}
