/*
 * Supplies fixed metrics for a bold Times Type 1 font, with the widths and kerning held as
 * constants in code. A static initializer runs once per class load and fills three things: a
 * 256-slot width array, a two-level kerning table and a family list. Every instance reads those
 * same static objects. Each instance keeps only its own encoding object and unicode flag. The
 * scale methods multiply a caller's size by a stored metric, getCharWidths copies out the 32 to
 * 255 slice of the width array, and mapChar turns a char into an encoded code through the
 * encoding, falling back to a notdef glyph.
 */
package com.aspose.internal.fonts.common;

import com.aspose.internal.fonts.FontEncoding;
import com.aspose.internal.fonts.FontType;
import com.aspose.internal.fonts.GlyphConstants;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Most state is static, so all instances share one width array, one kerning table and one family
 * list. Only the encoding and the unicode flag live on each instance.
 */
public class TimesBoldMetrics extends FontMetrics2
{
	/**
	 * The hyphenated form is returned by both getFontName and getName. getDisplayName returns the
	 * spaced form on the next line.
	 */
	private static String fontName = "Times-Bold";
	private static String displayName = "Times Bold";
	/**
	 * Built at the end of the static block with a single entry. getFamilyNames hands this same
	 * list to every caller.
	 */
	private static ArrayList familyNames;
	/**
	 * Returned by getEncodingName. It is a separate literal from the one passed to
	 * FontEncoding.forName for the encoding field, so changing one string does not change the
	 * other.
	 */
	private static String encodingName = "WinAnsiEncoding";
	/**
	 * These four metrics are used by the scale methods as plain multipliers. Ascent and capHeight
	 * are equal here. Descent is the only negative one, so scaleDescent returns a value below zero
	 * for any positive size.
	 */
	private static int capHeight = 676;
	private static int xHeight = 461;
	private static int ascent = 676;
	private static int descent = -205;
	/**
	 * Inclusive bounds of the range getCharWidths copies out: 255 - 32 + 1 = 224 entries.
	 * scaleCharWidth does not consult them.
	 */
	private static int firstChar = 32;
	private static int lastChar = 255;
	/**
	 * Indexed directly by character code 0 to 255. Slots the static block never writes, such as 0
	 * to 31, 127 and 160, keep Java's default of 0.
	 */
	private static int[] charWidths = new int[256];
	/**
	 * Created for each instance, so two instances hold separate encoding objects even though they
	 * name the same encoding. mapChar and isMapped both query it.
	 */
	private FontEncoding encoding = FontEncoding.forName("WinAnsiEncoding");
	/**
	 * Two-level map keyed by boxed int codes. The outer key is the first code of a pair; its value
	 * is an inner Hashtable from second code to boxed adjustment. All keys, outer and inner, lie
	 * between 32 and 148.
	 */
	private static Hashtable kerningPairs;
	/**
	 * Set only by the constructor and read back only by isUnicodeMode.
	 */
	private boolean unicodeMode = false;

	/**
	 * Runs once when the class is initialized, before any instance exists. It fills the widths,
	 * then the kerning table, then the family list. The three parts write different fields, so
	 * their relative order does not change the result.
	 */
	static
	{
		// Each statement writes one width keyed by character code, and the statements are not in
		// code order. For example, this entry makes scaleCharWidth(65, 10) return 10 * 722 = 7220.
		charWidths[65] = 722;
		charWidths[198] = 1000;
		charWidths[193] = 722;
		charWidths[194] = 722;
		charWidths[196] = 722;
		charWidths[192] = 722;
		charWidths[197] = 722;
		charWidths[195] = 722;
		charWidths[66] = 667;
		charWidths[67] = 722;
		charWidths[199] = 722;
		charWidths[68] = 722;
		charWidths[69] = 667;
		charWidths[201] = 667;
		charWidths[202] = 667;
		charWidths[203] = 667;
		charWidths[200] = 667;
		charWidths[208] = 722;
		charWidths[128] = 500;
		charWidths[70] = 611;
		charWidths[71] = 778;
		charWidths[72] = 778;
		charWidths[73] = 389;
		charWidths[205] = 389;
		charWidths[206] = 389;
		charWidths[207] = 389;
		charWidths[204] = 389;
		charWidths[74] = 500;
		charWidths[75] = 778;
		charWidths[76] = 667;
		charWidths[77] = 944;
		charWidths[78] = 722;
		charWidths[209] = 722;
		charWidths[79] = 778;
		charWidths[140] = 1000;
		charWidths[211] = 778;
		charWidths[212] = 778;
		charWidths[214] = 778;
		charWidths[210] = 778;
		charWidths[216] = 778;
		charWidths[213] = 778;
		charWidths[80] = 611;
		charWidths[81] = 778;
		charWidths[82] = 722;
		charWidths[83] = 556;
		charWidths[138] = 556;
		charWidths[84] = 667;
		charWidths[222] = 611;
		charWidths[85] = 722;
		charWidths[218] = 722;
		charWidths[219] = 722;
		charWidths[220] = 722;
		charWidths[217] = 722;
		charWidths[86] = 722;
		charWidths[87] = 1000;
		charWidths[88] = 722;
		charWidths[89] = 722;
		charWidths[221] = 722;
		charWidths[159] = 722;
		charWidths[90] = 667;
		charWidths[142] = 667;
		charWidths[97] = 500;
		charWidths[225] = 500;
		charWidths[226] = 500;
		charWidths[180] = 333;
		charWidths[228] = 500;
		charWidths[230] = 722;
		charWidths[224] = 500;
		charWidths[38] = 833;
		charWidths[229] = 500;
		charWidths[94] = 581;
		charWidths[126] = 520;
		charWidths[42] = 500;
		charWidths[64] = 930;
		charWidths[227] = 500;
		charWidths[98] = 556;
		charWidths[92] = 278;
		charWidths[124] = 220;
		charWidths[123] = 394;
		charWidths[125] = 394;
		charWidths[91] = 333;
		charWidths[93] = 333;
		charWidths[166] = 220;
		charWidths[149] = 350;
		charWidths[99] = 444;
		charWidths[231] = 444;
		charWidths[184] = 333;
		charWidths[162] = 500;
		charWidths[136] = 333;
		charWidths[58] = 333;
		charWidths[44] = 250;
		charWidths[169] = 747;
		charWidths[164] = 500;
		charWidths[100] = 556;
		charWidths[134] = 500;
		charWidths[135] = 500;
		charWidths[176] = 400;
		charWidths[168] = 333;
		charWidths[247] = 570;
		charWidths[36] = 500;
		charWidths[101] = 444;
		charWidths[233] = 444;
		charWidths[234] = 444;
		charWidths[235] = 444;
		charWidths[232] = 444;
		charWidths[56] = 500;
		charWidths[133] = 1000;
		charWidths[151] = 1000;
		charWidths[150] = 500;
		charWidths[61] = 570;
		charWidths[240] = 500;
		charWidths[33] = 333;
		charWidths[161] = 333;
		charWidths[102] = 333;
		charWidths[53] = 500;
		charWidths[131] = 500;
		charWidths[52] = 500;
		charWidths[103] = 500;
		charWidths[223] = 556;
		charWidths[96] = 333;
		charWidths[62] = 570;
		charWidths[171] = 500;
		charWidths[187] = 500;
		charWidths[139] = 333;
		charWidths[155] = 333;
		charWidths[104] = 556;
		charWidths[45] = 333;
		charWidths[105] = 278;
		charWidths[237] = 278;
		charWidths[238] = 278;
		charWidths[239] = 278;
		charWidths[236] = 278;
		charWidths[106] = 333;
		charWidths[107] = 556;
		charWidths[108] = 278;
		charWidths[60] = 570;
		charWidths[172] = 570;
		charWidths[109] = 833;
		charWidths[175] = 333;
		charWidths[181] = 556;
		charWidths[215] = 570;
		charWidths[110] = 556;
		charWidths[57] = 500;
		charWidths[241] = 556;
		charWidths[35] = 500;
		charWidths[111] = 500;
		charWidths[243] = 500;
		charWidths[244] = 500;
		charWidths[246] = 500;
		charWidths[156] = 722;
		charWidths[242] = 500;
		charWidths[49] = 500;
		charWidths[189] = 750;
		charWidths[188] = 750;
		charWidths[185] = 300;
		charWidths[170] = 300;
		charWidths[186] = 330;
		charWidths[248] = 500;
		charWidths[245] = 500;
		charWidths[112] = 556;
		charWidths[182] = 540;
		charWidths[40] = 333;
		charWidths[41] = 333;
		charWidths[37] = 1000;
		charWidths[46] = 250;
		charWidths[183] = 250;
		charWidths[137] = 1000;
		charWidths[43] = 570;
		charWidths[177] = 570;
		charWidths[113] = 556;
		charWidths[63] = 500;
		charWidths[191] = 500;
		charWidths[34] = 555;
		charWidths[132] = 500;
		charWidths[147] = 500;
		charWidths[148] = 500;
		charWidths[145] = 333;
		charWidths[146] = 333;
		charWidths[130] = 333;
		charWidths[39] = 278;
		charWidths[114] = 444;
		charWidths[174] = 747;
		charWidths[115] = 389;
		charWidths[154] = 389;
		charWidths[167] = 500;
		charWidths[59] = 333;
		charWidths[55] = 500;
		charWidths[54] = 500;
		charWidths[47] = 278;
		charWidths[32] = 250;
		charWidths[163] = 500;
		charWidths[116] = 333;
		charWidths[254] = 556;
		charWidths[51] = 500;
		charWidths[190] = 750;
		charWidths[179] = 300;
		charWidths[152] = 333;
		charWidths[153] = 1000;
		charWidths[50] = 500;
		charWidths[178] = 300;
		charWidths[117] = 556;
		charWidths[250] = 556;
		charWidths[251] = 556;
		charWidths[252] = 556;
		charWidths[249] = 556;
		charWidths[95] = 500;
		charWidths[118] = 500;
		charWidths[119] = 722;
		charWidths[120] = 500;
		charWidths[121] = 500;
		charWidths[253] = 500;
		charWidths[255] = 500;
		charWidths[165] = 500;
		charWidths[122] = 444;
		charWidths[158] = 444;
		charWidths[48] = 500;
		// Created empty here, then filled by 49 get-or-create blocks, one per first code. No first
		// code appears in more than one block, so every block takes the null path and adds a fresh
		// inner table.
		kerningPairs = new Hashtable();

		// Kerning table: first character -> (second character -> adjustment)
		Hashtable k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(79));
		// The null check makes a block add to an existing inner table instead of replacing it. A
		// second block for the same first code would therefore merge its pairs rather than discard
		// the earlier ones.
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(79), k);
		}
		// Example lookup: outer key 79 yields this inner table, and inner key 65 in it yields a
		// boxed -40.
		k.addItem(ValueConverter.box(65), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(84), ValueConverter.box(-40));
		// Pairs with a 0 adjustment are stored as real entries, so looking up 79 then 46 finds a
		// boxed 0 rather than a missing key. Some first codes, such as 83, 122 and 71, hold only
		// zero pairs.
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(88), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		// Same get-or-create step for the next first code. Each block writes only the inner table
		// it just fetched, and the first codes are distinct, so the blocks could run in any order
		// with the same result.
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(107));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(107), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-10));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(112));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(112), k);
		}
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(80));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(80), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-110));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-92));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(86));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(86), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-100));
		k.addItem(ValueConverter.box(79), ValueConverter.box(-45));
		k.addItem(ValueConverter.box(58), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(71), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-129));
		k.addItem(ValueConverter.box(59), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(45), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(105), ValueConverter.box(-37));
		// Outer key 86 with inner key 65 gives -135. The most negative values anywhere in the
		// table are -145, for 86 then 46 and for 65 then 86.
		k.addItem(ValueConverter.box(65), ValueConverter.box(-135));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-145));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-100));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(118));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(118), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-70));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-55));
		// The space code 32 is used as a first code here. It also appears as a second code under
		// 146, 58, 44 and 148, so pairs can span a space.
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(32));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(32), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-30));
		// Inner keys above 127 occur too. Under 32, the entries for 147 and 145 are both stored
		// with 0.
		k.addItem(ValueConverter.box(147), ValueConverter.box(0));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(84), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(145), ValueConverter.box(0));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-45));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(97));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(97), k);
		}
		k.addItem(ValueConverter.box(119), ValueConverter.box(0));
		k.addItem(ValueConverter.box(116), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(112), ValueConverter.box(0));
		k.addItem(ValueConverter.box(103), ValueConverter.box(0));
		k.addItem(ValueConverter.box(98), ValueConverter.box(0));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-25));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(70));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(70), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(105), ValueConverter.box(0));
		k.addItem(ValueConverter.box(114), ValueConverter.box(0));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-90));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-110));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-92));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(85));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(85), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-60));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-50));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(100));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(100), k);
		}
		// A code can pair with itself: the inner table under 100 has 100 as a key with 0, while
		// 146 under 146 and 145 under 145 each hold -63.
		k.addItem(ValueConverter.box(100), ValueConverter.box(0));
		k.addItem(ValueConverter.box(119), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(118), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(83));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(83), k);
		}
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(122));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(122), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(0));
		k.addItem(ValueConverter.box(101), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(68));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(68), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-35));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		// Codes 145 to 148 take part as both first and second codes, so the table reaches above
		// the 0 to 127 half of the code range.
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(146));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(146), k);
		}
		k.addItem(ValueConverter.box(148), ValueConverter.box(0));
		k.addItem(ValueConverter.box(100), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(32), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(146), ValueConverter.box(-63));
		k.addItem(ValueConverter.box(114), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(116), ValueConverter.box(0));
		k.addItem(ValueConverter.box(108), ValueConverter.box(0));
		k.addItem(ValueConverter.box(115), ValueConverter.box(-37));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-20));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(58));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(58), k);
		}
		k.addItem(ValueConverter.box(32), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(119));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(119), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(97), ValueConverter.box(0));
		k.addItem(ValueConverter.box(104), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-70));
		k.addItem(ValueConverter.box(101), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-55));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(75));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(75), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(79), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-45));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-25));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(82));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(82), k);
		}
		k.addItem(ValueConverter.box(79), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-35));
		k.addItem(ValueConverter.box(85), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-35));
		k.addItem(ValueConverter.box(84), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-55));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(145));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(145), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(145), ValueConverter.box(-63));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(103));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(103), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(0));
		k.addItem(ValueConverter.box(105), ValueConverter.box(0));
		k.addItem(ValueConverter.box(114), ValueConverter.box(0));
		k.addItem(ValueConverter.box(97), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(103), ValueConverter.box(0));
		k.addItem(ValueConverter.box(101), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(66));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(66), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(85), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(98));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(98), k);
		}
		k.addItem(ValueConverter.box(117), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-40));
		k.addItem(ValueConverter.box(108), ValueConverter.box(0));
		k.addItem(ValueConverter.box(98), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(81));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(81), k);
		}
		k.addItem(ValueConverter.box(85), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(44));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(44), k);
		}
		k.addItem(ValueConverter.box(148), ValueConverter.box(-45));
		k.addItem(ValueConverter.box(32), ValueConverter.box(0));
		k.addItem(ValueConverter.box(146), ValueConverter.box(-55));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(102));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(102), k);
		}
		// The two entries under 102, for 148 and 146, are the only positive adjustments in the
		// table. Every other non-zero entry is negative.
		k.addItem(ValueConverter.box(148), ValueConverter.box(50));
		k.addItem(ValueConverter.box(111), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(105), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(146), ValueConverter.box(55));
		k.addItem(ValueConverter.box(97), ValueConverter.box(0));
		k.addItem(ValueConverter.box(102), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(108), ValueConverter.box(0));
		k.addItem(ValueConverter.box(101), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-15));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(84));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(84), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(79), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(119), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(58), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(114), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(104), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(59), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(45), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(105), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-90));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-90));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-92));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(121));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(121), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(97), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-70));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-55));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(120));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(120), k);
		}
		k.addItem(ValueConverter.box(101), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(101));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(101), k);
		}
		k.addItem(ValueConverter.box(119), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(112), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(103), ValueConverter.box(0));
		k.addItem(ValueConverter.box(98), ValueConverter.box(0));
		k.addItem(ValueConverter.box(120), ValueConverter.box(0));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(99));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(99), k);
		}
		k.addItem(ValueConverter.box(107), ValueConverter.box(0));
		k.addItem(ValueConverter.box(104), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(108), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(87));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(87), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-75));
		k.addItem(ValueConverter.box(79), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(58), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(104), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(59), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(45), ValueConverter.box(-37));
		k.addItem(ValueConverter.box(105), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-120));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-65));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-60));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-65));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(104));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(104), k);
		}
		k.addItem(ValueConverter.box(121), ValueConverter.box(-15));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(71));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(71), k);
		}
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(105));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(105), k);
		}
		k.addItem(ValueConverter.box(118), ValueConverter.box(-10));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(65));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(65), k);
		}
		// The inner table under 65 has 16 entries, as does the one under 84. The block for 114
		// below is the largest, with 22 entries.
		k.addItem(ValueConverter.box(79), ValueConverter.box(-45));
		k.addItem(ValueConverter.box(146), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(119), ValueConverter.box(-90));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-130));
		k.addItem(ValueConverter.box(67), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(112), ValueConverter.box(-25));
		k.addItem(ValueConverter.box(81), ValueConverter.box(-45));
		k.addItem(ValueConverter.box(71), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-145));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-100));
		k.addItem(ValueConverter.box(148), ValueConverter.box(0));
		k.addItem(ValueConverter.box(85), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-50));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-100));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-74));
		k.addItem(ValueConverter.box(84), ValueConverter.box(-95));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(147));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(147), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(145), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(78));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(78), k);
		}
		k.addItem(ValueConverter.box(65), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(46), ValueConverter.box(0));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(115));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(115), k);
		}
		k.addItem(ValueConverter.box(119), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(111));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(111), k);
		}
		k.addItem(ValueConverter.box(119), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(103), ValueConverter.box(0));
		k.addItem(ValueConverter.box(120), ValueConverter.box(0));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-10));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(114));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(114), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(100), ValueConverter.box(0));
		k.addItem(ValueConverter.box(107), ValueConverter.box(0));
		k.addItem(ValueConverter.box(114), ValueConverter.box(0));
		k.addItem(ValueConverter.box(99), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(112), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(103), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(108), ValueConverter.box(0));
		k.addItem(ValueConverter.box(113), ValueConverter.box(-18));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-10));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(45), ValueConverter.box(-37));
		k.addItem(ValueConverter.box(105), ValueConverter.box(0));
		k.addItem(ValueConverter.box(109), ValueConverter.box(0));
		k.addItem(ValueConverter.box(97), ValueConverter.box(0));
		k.addItem(ValueConverter.box(117), ValueConverter.box(0));
		k.addItem(ValueConverter.box(116), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-100));
		k.addItem(ValueConverter.box(110), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(115), ValueConverter.box(0));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-18));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(108));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(108), k);
		}
		k.addItem(ValueConverter.box(119), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(76));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(76), k);
		}
		k.addItem(ValueConverter.box(148), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(146), ValueConverter.box(-110));
		k.addItem(ValueConverter.box(87), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(89), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(121), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(84), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(86), ValueConverter.box(-92));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(148));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(148), k);
		}
		k.addItem(ValueConverter.box(32), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(109));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(109), k);
		}
		k.addItem(ValueConverter.box(117), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(89));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(89), k);
		}
		// The inner table under 89 holds 12 entries, and none of them is zero.
		k.addItem(ValueConverter.box(111), ValueConverter.box(-111));
		k.addItem(ValueConverter.box(45), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(105), ValueConverter.box(-37));
		k.addItem(ValueConverter.box(79), ValueConverter.box(-35));
		k.addItem(ValueConverter.box(58), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-85));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-110));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-111));
		k.addItem(ValueConverter.box(59), ValueConverter.box(-92));
		k.addItem(ValueConverter.box(44), ValueConverter.box(-92));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(74));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(74), k);
		}
		k.addItem(ValueConverter.box(111), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(97), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(65), ValueConverter.box(-30));
		k.addItem(ValueConverter.box(117), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(46), ValueConverter.box(-20));
		k.addItem(ValueConverter.box(101), ValueConverter.box(-15));
		k.addItem(ValueConverter.box(44), ValueConverter.box(0));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(46));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(46), k);
		}
		k.addItem(ValueConverter.box(148), ValueConverter.box(-55));
		k.addItem(ValueConverter.box(146), ValueConverter.box(-55));
		k = (Hashtable)kerningPairs.get_Item(ValueConverter.box(110));
		if (k == null)
		{
			k = new Hashtable();
			kerningPairs.addItem(ValueConverter.box(110), k);
		}
		k.addItem(ValueConverter.box(117), ValueConverter.box(0));
		k.addItem(ValueConverter.box(121), ValueConverter.box(0));
		k.addItem(ValueConverter.box(118), ValueConverter.box(-40));
		// Built only after every kerning block has run. The list gets one name, and getFamilyNames
		// returns this same object, so anything added to it later is seen by all instances.
		familyNames = new ArrayList();
		familyNames.addItem((Object)"Times");
	}

	/**
	 * Delegates to the flag constructor with false, so a default instance reports isUnicodeMode()
	 * as false. Field initializers, including the per-instance encoding lookup, run once within
	 * the constructor that does not call this(...).
	 */
	public TimesBoldMetrics()
	{
		this(false);
	}

	/**
	 * Only the flag is stored. Widths, kerning and names come from static fields, so this argument
	 * changes none of the values those getters return.
	 */
	public TimesBoldMetrics(boolean unicodeMode)
	{
		this.unicodeMode = unicodeMode;
	}

	@Override
	public String getEncodingName()
	{
		// Returns the static name string, not anything read from the encoding object.
		return encodingName;
	}

	@Override
	public String getFontName()
	{
		return fontName;
	}

	@Override
	public String getName()
	{
		// Same value as getFontName: the hyphenated name rather than the spaced display name.
		return getFontName();
	}

	@Override
	public String getDisplayName()
	{
		// Differs from getFontName only in its literal.
		return displayName;
	}

	@Override
	public ArrayList getFamilyNames()
	{
		// Returns the shared static list itself, so changes a caller makes to it reach every
		// instance.
		return familyNames;
	}

	@Override
	public FontType getFontFamily()
	{
		// Fixed for this class; nothing in the stored metrics affects it.
		return FontType.TYPE1;
	}

	@Override
	public int scaleAscent(int size)
	{
		// No division is applied: size 12 gives 12 * 676 = 8112, so the result is size times the
		// stored metric. The int product overflows once size exceeds 3,176,750, where 676 times
		// size passes Integer.MAX_VALUE.
		return size * ascent;
	}

	@Override
	public int scaleCapHeight(int size)
	{
		// Same multiplier, 676, as scaleAscent, so for any size the two methods return equal
		// values.
		return size * capHeight;
	}

	@Override
	public int scaleDescent(int size)
	{
		// Descent is -205, so size 12 gives -2460, and a negative size makes the result positive.
		return size * descent;
	}

	@Override
	public int scaleXHeight(int size)
	{
		// Size 10 gives 10 * 461 = 4610.
		return size * xHeight;
	}

	public int getFirstChar()
	{
		// getCharWidths reads the bounds through these getters rather than the fields. Neither
		// getter is marked @Override.
		return firstChar;
	}

	public int getLastChar()
	{
		return lastChar;
	}

	@Override
	public int scaleCharWidth(int c, int size)
	{
		// Indexes the full 256-slot array by code, so any c from 0 to 255 is accepted, even
		// outside firstChar..lastChar. Unset codes give 0, and c below 0 or above 255 throws
		// ArrayIndexOutOfBoundsException. Example: scaleCharWidth(32, 12) = 12 * 250 = 3000.
		return size * charWidths[c];
	}

	@Override
	public int[] getCharWidths()
	{
		// Allocates lastChar - firstChar + 1 = 224 slots as a new array on each call. Writes into
		// the returned array do not touch charWidths.
		int[] widths = new int[getLastChar() - getFirstChar() + 1];
		// Reads charWidths from offset firstChar into offset 0 of widths, so widths[i] holds the
		// width of code i + 32. For example, widths[0] is 250 for code 32, and widths[33] is 722
		// for code 65.
		ArrayUtil2.arraycopy(ArrayUtil2.wrap(charWidths), getFirstChar(), ArrayUtil2.wrap(widths), 0, getLastChar() - getFirstChar() + 1);
		return widths;
	}

	@Override
	public boolean isUnicodeMode()
	{
		// Reflects only the constructor argument; no other method in this class reads the flag.
		return unicodeMode;
	}

	@Override
	public Hashtable getKerningPairs()
	{
		// Returns the same static table to every instance, not a copy, so writes through it reach
		// all instances. An inner table is reached with get_Item on the boxed first code.
		return kerningPairs;
	}

	@Override
	public char mapChar(char ch)
	{
		// Runs on every mapping before the encoding is consulted. isMapped does not make this
		// call.
		ensureLoaded();

		// getCode's result is assigned to a char without a cast, so it is an unsigned code. A
		// result of 0 is taken to mean the encoding has no code for ch.
		char sym = encoding.getCode(ch);
		// Any nonzero code is returned as it is, so a mapped char yields its encoded code rather
		// than ch itself.
		if (sym != 0)
		{
			return sym;
		}
		// No code in the encoding: report it and fall back to the notdef glyph
		handleUnmapped(ch);
		return GlyphConstants.NOT_DEF;
	}

	@Override
	public boolean isMapped(char ch)
	{
		// getCode returns a char, which is never negative, so > 0 here agrees with the != 0 test
		// in mapChar. Unlike mapChar, this method neither calls ensureLoaded nor calls
		// handleUnmapped.
		return encoding.getCode(ch) > 0;
	}
}
