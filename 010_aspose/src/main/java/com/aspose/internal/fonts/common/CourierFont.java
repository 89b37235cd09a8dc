/*
 * Supplies fixed metrics for the standard Courier Type 1 font: names, WinAnsi encoding name,
 * vertical metrics and a 256-entry width table, all held in static fields shared by every
 * instance. Callers scale a metric by multiplying it by a size, read widths for codes 32 through
 * 255 from getWidths, and turn a Java char into a font code with mapCharacter, which relies on the
 * per-instance encoding table. The font has no kerning and is not symbolic.
 */
package com.aspose.internal.fonts.common;

import com.aspose.internal.fonts.FontEncoding;
import com.aspose.internal.fonts.FontType;
import com.aspose.internal.fonts.GlyphConstants;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class CourierFont extends FontMetrics2
{
	private static String baseFontName = "Courier";

	private static String fontFamilyName = "Courier";

	/**
	 * Built once in the static block below and handed out by getFontNames; it holds the single
	 * name "Courier".
	 */
	private static ArrayList fontNameList;
	static
	{
		fontNameList = new ArrayList();
		fontNameList.addItem("Courier");
	}

	private static String encodingName = "WinAnsiEncoding";

	/**
	 * Vertical metrics are plain ints that the scale methods multiply by a size; descent is
	 * negative because it lies below the baseline.
	 */
	private static int capHeight = 562;

	private static int xHeight = 426;

	private static int ascent = 629;

	private static int descent = -157;

	/**
	 * firstChar and lastChar bound the range that getWidths returns, giving 255 - 32 + 1 = 224
	 * entries.
	 */
	private static int firstChar = 32;

	private static int lastChar = 255;

	// Courier is monospaced: every defined glyph has the same width
	private static int[] charWidths = new int[256];
	static
	{
		// Each assignment sets one code to 600; codes never assigned, such as 0 to 31 and 0x7F,
		// keep Java's default 0, so getCharWidth returns 0 for them.
		charWidths[0x41] = 600;
		charWidths[0xC6] = 600;
		charWidths[0xC1] = 600;
		charWidths[0xC2] = 600;
		charWidths[0xC4] = 600;
		charWidths[0xC0] = 600;
		charWidths[0xC5] = 600;
		charWidths[0xC3] = 600;
		charWidths[0x42] = 600;
		charWidths[0x43] = 600;
		charWidths[0xC7] = 600;
		charWidths[0x44] = 600;
		charWidths[0x45] = 600;
		charWidths[0xC9] = 600;
		charWidths[0xCA] = 600;
		charWidths[0xCB] = 600;
		charWidths[0xC8] = 600;
		charWidths[0xD0] = 600;
		charWidths[0x80] = 600;
		charWidths[0x46] = 600;
		charWidths[0x47] = 600;
		charWidths[0x48] = 600;
		charWidths[0x49] = 600;
		charWidths[0xCD] = 600;
		charWidths[0xCE] = 600;
		charWidths[0xCF] = 600;
		charWidths[0xCC] = 600;
		charWidths[0x4A] = 600;
		charWidths[0x4B] = 600;
		charWidths[0x4C] = 600;
		charWidths[0x4D] = 600;
		charWidths[0x4E] = 600;
		charWidths[0xD1] = 600;
		charWidths[0x4F] = 600;
		charWidths[0x8C] = 600;
		charWidths[0xD3] = 600;
		charWidths[0xD4] = 600;
		charWidths[0xD6] = 600;
		charWidths[0xD2] = 600;
		charWidths[0xD8] = 600;
		charWidths[0xD5] = 600;
		charWidths[0x50] = 600;
		charWidths[0x51] = 600;
		charWidths[0x52] = 600;
		charWidths[0x53] = 600;
		charWidths[0x8A] = 600;
		charWidths[0x54] = 600;
		charWidths[0xDE] = 600;
		charWidths[0x55] = 600;
		charWidths[0xDA] = 600;
		charWidths[0xDB] = 600;
		charWidths[0xDC] = 600;
		charWidths[0xD9] = 600;
		charWidths[0x56] = 600;
		charWidths[0x57] = 600;
		charWidths[0x58] = 600;
		charWidths[0x59] = 600;
		charWidths[0xDD] = 600;
		charWidths[0x9F] = 600;
		charWidths[0x5A] = 600;
		charWidths[0x8E] = 600;
		charWidths[0x61] = 600;
		charWidths[0xE1] = 600;
		charWidths[0xE2] = 600;
		charWidths[0xB4] = 600;
		charWidths[0xE4] = 600;
		charWidths[0xE6] = 600;
		charWidths[0xE0] = 600;
		charWidths[0x26] = 600;
		charWidths[0xE5] = 600;
		charWidths[0x5E] = 600;
		charWidths[0x7E] = 600;
		charWidths[0x2A] = 600;
		charWidths[0x40] = 600;
		charWidths[0xE3] = 600;
		charWidths[0x62] = 600;
		charWidths[0x5C] = 600;
		charWidths[0x7C] = 600;
		charWidths[0x7B] = 600;
		charWidths[0x7D] = 600;
		charWidths[0x5B] = 600;
		charWidths[0x5D] = 600;
		charWidths[0xA6] = 600;
		charWidths[0x95] = 600;
		charWidths[0x63] = 600;
		charWidths[0xE7] = 600;
		charWidths[0xB8] = 600;
		charWidths[0xA2] = 600;
		charWidths[0x88] = 600;
		charWidths[0x3A] = 600;
		charWidths[0x2C] = 600;
		charWidths[0xA9] = 600;
		charWidths[0xA4] = 600;
		charWidths[0x64] = 600;
		charWidths[0x86] = 600;
		charWidths[0x87] = 600;
		charWidths[0xB0] = 600;
		charWidths[0xA8] = 600;
		charWidths[0xF7] = 600;
		charWidths[0x24] = 600;
		charWidths[0x65] = 600;
		charWidths[0xE9] = 600;
		charWidths[0xEA] = 600;
		charWidths[0xEB] = 600;
		charWidths[0xE8] = 600;
		charWidths[0x38] = 600;
		charWidths[0x85] = 600;
		charWidths[0x97] = 600;
		charWidths[0x96] = 600;
		charWidths[0x3D] = 600;
		charWidths[0xF0] = 600;
		charWidths[0x21] = 600;
		charWidths[0xA1] = 600;
		charWidths[0x66] = 600;
		charWidths[0x35] = 600;
		charWidths[0x83] = 600;
		charWidths[0x34] = 600;
		charWidths[0x67] = 600;
		charWidths[0xDF] = 600;
		charWidths[0x60] = 600;
		charWidths[0x3E] = 600;
		charWidths[0xAB] = 600;
		charWidths[0xBB] = 600;
		charWidths[0x8B] = 600;
		charWidths[0x9B] = 600;
		charWidths[0x68] = 600;
		charWidths[0x2D] = 600;
		charWidths[0x69] = 600;
		charWidths[0xED] = 600;
		charWidths[0xEE] = 600;
		charWidths[0xEF] = 600;
		charWidths[0xEC] = 600;
		charWidths[0x6A] = 600;
		charWidths[0x6B] = 600;
		charWidths[0x6C] = 600;
		charWidths[0x3C] = 600;
		charWidths[0xAC] = 600;
		charWidths[0x6D] = 600;
		charWidths[0xAF] = 600;
		charWidths[0xB5] = 600;
		charWidths[0xD7] = 600;
		charWidths[0x6E] = 600;
		charWidths[0x39] = 600;
		charWidths[0xF1] = 600;
		charWidths[0x23] = 600;
		charWidths[0x6F] = 600;
		charWidths[0xF3] = 600;
		charWidths[0xF4] = 600;
		charWidths[0xF6] = 600;
		charWidths[0x9C] = 600;
		charWidths[0xF2] = 600;
		charWidths[0x31] = 600;
		charWidths[0xBD] = 600;
		charWidths[0xBC] = 600;
		charWidths[0xB9] = 600;
		charWidths[0xAA] = 600;
		charWidths[0xBA] = 600;
		charWidths[0xF8] = 600;
		charWidths[0xF5] = 600;
		charWidths[0x70] = 600;
		charWidths[0xB6] = 600;
		charWidths[0x28] = 600;
		charWidths[0x29] = 600;
		charWidths[0x25] = 600;
		charWidths[0x2E] = 600;
		charWidths[0xB7] = 600;
		charWidths[0x89] = 600;
		charWidths[0x2B] = 600;
		charWidths[0xB1] = 600;
		charWidths[0x71] = 600;
		charWidths[0x3F] = 600;
		charWidths[0xBF] = 600;
		charWidths[0x22] = 600;
		charWidths[0x84] = 600;
		charWidths[0x93] = 600;
		charWidths[0x94] = 600;
		charWidths[0x91] = 600;
		charWidths[0x92] = 600;
		charWidths[0x82] = 600;
		charWidths[0x27] = 600;
		charWidths[0x72] = 600;
		charWidths[0xAE] = 600;
		charWidths[0x73] = 600;
		charWidths[0x9A] = 600;
		charWidths[0xA7] = 600;
		charWidths[0x3B] = 600;
		charWidths[0x37] = 600;
		charWidths[0x36] = 600;
		charWidths[0x2F] = 600;
		charWidths[0x20] = 600;
		charWidths[0xA3] = 600;
		charWidths[0x74] = 600;
		charWidths[0xFE] = 600;
		charWidths[0x33] = 600;
		charWidths[0xBE] = 600;
		charWidths[0xB3] = 600;
		charWidths[0x98] = 600;
		charWidths[0x99] = 600;
		charWidths[0x32] = 600;
		charWidths[0xB2] = 600;
		charWidths[0x75] = 600;
		charWidths[0xFA] = 600;
		charWidths[0xFB] = 600;
		charWidths[0xFC] = 600;
		charWidths[0xF9] = 600;
		charWidths[0x5F] = 600;
		charWidths[0x76] = 600;
		charWidths[0x77] = 600;
		charWidths[0x78] = 600;
		charWidths[0x79] = 600;
		charWidths[0xFD] = 600;
		charWidths[0xFF] = 600;
		charWidths[0xA5] = 600;
		charWidths[0x7A] = 600;
		charWidths[0x9E] = 600;
		charWidths[0x30] = 600;
	}

	/**
	 * Looked up by the same name that getEncodingName reports; mapCharacter and hasGlyph both read
	 * it to turn a char into a code.
	 */
	private FontEncoding encoding = FontEncoding.hasGlyph("WinAnsiEncoding");

	public CourierFont(boolean useDefaults)
	{
	}

	public CourierFont()
	{
		this(false);
	}

	@Override
	public String getEncodingName()
	{
		return encodingName;
	}

	@Override
	public String getFontName()
	{
		return baseFontName;
	}

	@Override
	public String getDisplayName()
	{
		return getFontName();
	}

	@Override
	public String getBaseFontName()
	{
		// Both this and getFontName yield "Courier", though each reads a different static field.
		return fontFamilyName;
	}

	@Override
	public ArrayList getFontNames()
	{
		// Returns the static list itself rather than a copy, so a change made through the returned
		// reference is seen by every instance.
		return fontNameList;
	}

	@Override
	public FontType getFontType()
	{
		return FontType.TYPE1;
	}

	@Override
	public int scaleAscent(int size)
	{
		// Result is size times the metric with no division, e.g. size 12 gives 12 * 629 = 7548; a
		// very large size wraps around int range.
		return size * ascent;
	}

	@Override
	public int scaleCapHeight(int size)
	{
		return size * capHeight;
	}

	@Override
	public int scaleDescent(int size)
	{
		// Stays negative for a positive size, e.g. 12 * -157 = -1884.
		return size * descent;
	}

	@Override
	public int scaleXHeight(int size)
	{
		return size * xHeight;
	}

	public int getFirstChar()
	{
		return firstChar;
	}

	public int getLastChar()
	{
		return lastChar;
	}

	@Override
	public int getCharWidth(int n, int size)
	{
		// n indexes the 256-entry table directly, so n below 0 or above 255 throws
		// ArrayIndexOutOfBoundsException; e.g. n = 0x41 at size 10 gives 6000, while an unset code
		// gives 0.
		return size * charWidths[n];
	}

	@Override
	public int[] getWidths()
	{
		// Sized from firstChar and lastChar, 224 slots, where slot 0 stands for code 32 (the
		// space) and slot 223 for code 255.
		int[] widths = new int[getLastChar() - getFirstChar() + 1];
		// Reads charWidths from offset firstChar and writes into widths from offset 0, for the
		// same 224-entry length used to size the array.
		ArrayUtil2.arraycopy(ArrayUtil2.asObject(charWidths), getFirstChar(), ArrayUtil2.asObject(widths), 0, getLastChar() - getFirstChar() + 1);
		return widths;
	}

	@Override
	public boolean isSymbolic()
	{
		return false;
	}

	@Override
	public Hashtable getKerningTable()
	{
		// A fresh empty table is built on every call, so the font reports no kerning pairs.
		Hashtable kerningMap = new Hashtable();
		return kerningMap;
	}

	@Override
	public char mapCharacter(char inputChar)
	{
		// Must run before encoding is read, since the encode call below depends on the encoding
		// table it readies.
		ensureEncodingLoaded();
		char output = encoding.encode(inputChar);
		// A zero code from encode means the char has no place in the encoding; any other value is
		// returned as the font code.
		if (output != (char)0)
			return output;
		else
		{
			// The missing char is passed on first, then the NOTDEF glyph constant is returned in
			// its place.
			handleMissingChar(inputChar);
			return GlyphConstants.NOTDEF;
		}
	}

	@Override
	public boolean hasGlyph(char inputChar)
	{
		// Applies the same zero test as mapCharacter, since char is unsigned and > 0 equals != 0,
		// but never calls ensureEncodingLoaded or handleMissingChar.
		return encoding.encode(inputChar) > (char)0;
	}
}
