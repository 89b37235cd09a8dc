/*
 * Holds a fixed table of CSS property names keyed by small numeric codes, built once into the
 * static instance. codeToIndex turns a code into the position in properties of the first entry
 * carrying that code, and entries sharing a code sit next to each other, so one code can cover
 * several names. charClasses gives one byte for each properties entry, and buildReverseIndex fills
 * a private map from each entry's id back to its array position. The private constructor sets
 * every array, and it must assign properties before calling buildReverseIndex, which reads that
 * array.
 */
package com.aspose.email;

final class CssPropertyTable {
	/**
	 * Returns the array itself rather than a copy, so a caller that writes into it changes the
	 * table for every user of the shared instance; the same holds for the other two getters.
	 */
	final ByteStruct[] getCharClasses() {
		return charClasses;
	}

	/**
	 * Has 137 elements, one per properties entry in the same order: 1 at positions 0 and 136, the
	 * two entries with a null name, 3 at position 2, and 2 everywhere else.
	 */
	private ByteStruct[] charClasses;

	final int[] getCodeToIndex() {
		return codeToIndex;
	}

	/**
	 * Indexed directly by code: its 299 slots cover codes 0 through 298, and the largest code in
	 * properties is 0x0128 (296). Each code carried by a named entry holds the position of that
	 * code's first entry; every other slot keeps Java's default 0, which is the null-name entry at
	 * the front of properties.
	 */
	private int[] codeToIndex;

	final CssProperty[] getProperties() {
		return properties;
	}

	/**
	 * Ordered by ascending code, with equal codes adjacent. For each named entry the third
	 * constructor argument equals its own position, from 1 to 135, while both null-name entries
	 * pass 0.
	 */
	private CssProperty[] properties;
	/**
	 * Filled by buildReverseIndex, mapping an entry's id to its position in properties; slots that
	 * no id reaches hold 0.
	 */
	private int[] reverseIndex;

	/**
	 * Created during class initialisation; since the constructor is private, this is the only
	 * table, so all callers share one set of arrays.
	 */
	static CssPropertyTable instance = new CssPropertyTable();

	private CssPropertyTable() {
		// The assignments below fill only slots for codes in use; gaps such as 0x02, 0x04 to 0x07
		// and 0x09 to 0x0f keep 0.
		codeToIndex = new int[299];
		// Code 0 points to 1, not 0, even though the null-name entry at position 0 also carries
		// code 0, so the run for this code starts at "speak-header" and continues into "display"
		// at 2.
		codeToIndex[0x0] = 1;
		codeToIndex[0x01] = 3;
		codeToIndex[0x03] = 4;

		codeToIndex[0x08] = 6;

		codeToIndex[0x10] = 7;
		codeToIndex[0x12] = 8;
		codeToIndex[0x13] = 9;
		codeToIndex[0x16] = 10;
		codeToIndex[0x17] = 11;

		codeToIndex[0x1d] = 13;
		codeToIndex[0x1e] = 14;
		codeToIndex[0x1f] = 15;
		codeToIndex[0x20] = 16;
		codeToIndex[0x21] = 17;
		codeToIndex[0x22] = 18;
		codeToIndex[0x23] = 19;
		codeToIndex[0x24] = 20;

		codeToIndex[0x31] = 22;
		codeToIndex[0x33] = 23;
		codeToIndex[0x34] = 24;

		codeToIndex[0x39] = 25;
		codeToIndex[0x3a] = 26;

		codeToIndex[0x41] = 27;

		codeToIndex[0x43] = 28;
		codeToIndex[0x44] = 29;

		codeToIndex[0x48] = 30;

		codeToIndex[0x4b] = 31;

		codeToIndex[0x4e] = 32;
		codeToIndex[0x50] = 33;

		// Code 0x51 starts at 35 rather than 34 because 0x50 points to 33 and its run holds two
		// names, "list-style-type" and "font-family"; each slot must advance by the length of the
		// previous run, not by one.
		codeToIndex[0x51] = 35;
		codeToIndex[0x52] = 36;
		codeToIndex[0x53] = 37;
		codeToIndex[0x54] = 38;
		codeToIndex[0x55] = 39;
		codeToIndex[0x56] = 40;

		codeToIndex[0x60] = 41;

		codeToIndex[0x62] = 42;
		codeToIndex[0x63] = 43;
		codeToIndex[0x65] = 44;
		codeToIndex[0x66] = 45;
		codeToIndex[0x68] = 46;
		codeToIndex[0x69] = 47;
		codeToIndex[0x6b] = 48;
		codeToIndex[0x70] = 49;

		codeToIndex[0x79] = 50;

		codeToIndex[0x7b] = 52;
		codeToIndex[0x7c] = 53;
		codeToIndex[0x80] = 54;

		codeToIndex[0x83] = 55;

		codeToIndex[0x85] = 57;
		codeToIndex[0x88] = 58;

		codeToIndex[0x8a] = 59;

		codeToIndex[0x8d] = 60;
		codeToIndex[0x8e] = 61;

		codeToIndex[0x8f] = 63;
		codeToIndex[0x94] = 65;
		codeToIndex[0x97] = 66;

		codeToIndex[0x9a] = 67;
		codeToIndex[0x9c] = 68;
		codeToIndex[0x9d] = 69;

		codeToIndex[0xa1] = 70;
		codeToIndex[0xa2] = 71;

		codeToIndex[0xa6] = 73;
		codeToIndex[0xa9] = 74;

		codeToIndex[0xaa] = 75;
		codeToIndex[0xab] = 76;
		codeToIndex[0xad] = 77;

		codeToIndex[0xaf] = 78;
		codeToIndex[0xb0] = 79;
		codeToIndex[0xb1] = 80;
		// Code 0xb1 covers positions 80 and 81, so 0xb2 begins at 82.
		codeToIndex[0xb2] = 82;
		codeToIndex[0xb6] = 83;
		codeToIndex[0xb9] = 84;
		codeToIndex[0xba] = 85;
		codeToIndex[0xbb] = 86;
		codeToIndex[0xbe] = 87;
		codeToIndex[0xc3] = 88;
		codeToIndex[0xc8] = 89;
		codeToIndex[0xc9] = 90;
		codeToIndex[0xca] = 92;
		codeToIndex[0xcb] = 93;
		codeToIndex[0xcc] = 94;
		codeToIndex[0xcd] = 95;
		codeToIndex[0xcf] = 96;
		codeToIndex[0xd0] = 97;


		codeToIndex[0xd5] = 99;
		codeToIndex[0xd8] = 100;
		codeToIndex[0xd9] = 101;
		codeToIndex[0xdb] = 103;
		codeToIndex[0xdc] = 104;
		// Worked run: code 0xdf maps to 105, and positions 105 to 108 ("text-underline-position",
		// "counter-reset", "border-bottom-style", "padding-top") all carry 0xdf, so the next code
		// 0xe2 starts at 109.
		codeToIndex[0xdf] = 105;
		codeToIndex[0xe2] = 109;
		codeToIndex[0xe6] = 110;
		codeToIndex[0xeb] = 111;
		codeToIndex[0xec] = 112;
		codeToIndex[0xed] = 114;
		codeToIndex[0xee] = 115;
		codeToIndex[0xf5] = 116;
		codeToIndex[0xf7] = 117;
		codeToIndex[0xf9] = 118;
		codeToIndex[0xfb] = 119;
		codeToIndex[0xfd] = 120;
		codeToIndex[0xff] = 121;
		codeToIndex[0x0104] = 122;
		codeToIndex[0x0106] = 123;
		codeToIndex[0x0109] = 124;
		codeToIndex[0x010f] = 125;
		codeToIndex[0x0110] = 126;
		codeToIndex[0x0113] = 127;
		codeToIndex[0x0115] = 128;
		codeToIndex[0x0118] = 129;
		codeToIndex[0x011c] = 130;
		codeToIndex[0x0120] = 132;
		codeToIndex[0x0121] = 133;
		codeToIndex[0x0123] = 134;
		// Last code in use; the trailing null-name entry's code 0x0128 gets no slot here, so
		// codeToIndex[0x0128] stays 0.
		codeToIndex[0x0127] = 135;

		// 137 entries: a null-name entry at position 0, 135 named entries, and a trailing
		// null-name entry with code 0x0128, one above the last real code 0x0127. When adding a
		// name, keep codes ascending and equal codes adjacent, then update codeToIndex for every
		// code whose run shifts, add the matching byte to charClasses, and check that every
		// nonzero id still fits the 136 slots of reverseIndex.
		properties = new CssProperty[] { new CssProperty((short) 0x0000, (String) null, 0),
				new CssProperty((short) 0x0000, "speak-header", 1),
				new CssProperty((short) 0x0000, "display", 2),
				new CssProperty((short) 0x0001, "outline-style", 3),
				new CssProperty((short) 0x0003, "text-transform", 4),
				new CssProperty((short) 0x0003, "border-right-width", 5),
				new CssProperty((short) 0x0008, "scrollbar-darkshadow-color", 6),
				new CssProperty((short) 0x0010, "background-color", 7),
				new CssProperty((short) 0x0012, "border-top-style", 8),
				new CssProperty((short) 0x0013, "letter-spacing", 9),
				new CssProperty((short) 0x0016, "margin", 10),
				new CssProperty((short) 0x0017, "layout-grid-line", 11),
				new CssProperty((short) 0x0017, "scrollbar-3dlight-color", 12),
				new CssProperty((short) 0x001d, "cue-before", 13),
				new CssProperty((short) 0x001e, "text-indent", 14),
				new CssProperty((short) 0x001f, "border-width", 15),
				new CssProperty((short) 0x0020, "pause-before", 16),
				new CssProperty((short) 0x0021, "writing-mode", 17),
				new CssProperty((short) 0x0022, "speech-rate", 18),
				new CssProperty((short) 0x0023, "speak-punctuation", 19),
				new CssProperty((short) 0x0024, "top", 20),
				new CssProperty((short) 0x0024, "caption-side", 21),
				new CssProperty((short) 0x0031, "border-style", 22),
				new CssProperty((short) 0x0033, "width", 23),
				new CssProperty((short) 0x0034, "position", 24),
				new CssProperty((short) 0x0039, "pause-after", 25),
				new CssProperty((short) 0x003a, "cue", 26),
				new CssProperty((short) 0x0041, "richness", 27),
				new CssProperty((short) 0x0043, "voice-family", 28),
				new CssProperty((short) 0x0044, "accelerator", 29),
				new CssProperty((short) 0x0048, "font", 30),
				new CssProperty((short) 0x004b, "border-bottom", 31),
				new CssProperty((short) 0x004e, "scrollbar-arrow-color", 32),
				new CssProperty((short) 0x0050, "list-style-type", 33),
				new CssProperty((short) 0x0050, "font-family", 34),
				new CssProperty((short) 0x0051, "volume", 35),
				new CssProperty((short) 0x0052, "zoom", 36),
				new CssProperty((short) 0x0053, "text-align", 37),
				new CssProperty((short) 0x0054, "border-collapse", 38),
				new CssProperty((short) 0x0055, "border-right", 39),
				new CssProperty((short) 0x0056, "widows", 40),
				new CssProperty((short) 0x0060, "border-left-color", 41),
				new CssProperty((short) 0x0062, "table-layout", 42),
				new CssProperty((short) 0x0063, "border-bottom-width", 43),
				new CssProperty((short) 0x0065, "padding-right", 44),
				new CssProperty((short) 0x0066, "font-size", 45),
				new CssProperty((short) 0x0068, "border", 46),
				new CssProperty((short) 0x0069, "float", 47),
				new CssProperty((short) 0x006b, "white-space", 48),
				new CssProperty((short) 0x0070, "orphans", 49),
				new CssProperty((short) 0x0079, "pitch", 50),
				new CssProperty((short) 0x0079, "font-style", 51),
				new CssProperty((short) 0x007b, "vertical-align", 52),
				new CssProperty((short) 0x007c, "speak", 53),
				new CssProperty((short) 0x0080, "background", 54),
				new CssProperty((short) 0x0083, "counter-increment", 55),
				new CssProperty((short) 0x0083, "clip", 56),
				new CssProperty((short) 0x0085, "page-break-before", 57),
				new CssProperty((short) 0x0088, "border-bottom-color", 58),
				new CssProperty((short) 0x008a, "padding-bottom", 59),
				new CssProperty((short) 0x008d, "margin-top", 60),
				new CssProperty((short) 0x008e, "color", 61),
				new CssProperty((short) 0x008e, "clear", 62),
				new CssProperty((short) 0x008f, "pitch-range", 63),
				new CssProperty((short) 0x008f, "cue-after", 64),
				new CssProperty((short) 0x0094, "elevation", 65),
				new CssProperty((short) 0x0097, "left", 66),
				new CssProperty((short) 0x009a, "margin-right", 67),
				new CssProperty((short) 0x009c, "font-weight", 68),
				new CssProperty((short) 0x009d, "border-left-width", 69),
				new CssProperty((short) 0x00a1, "overflow-y", 70),
				new CssProperty((short) 0x00a2, "margin-left", 71),
				new CssProperty((short) 0x00a2, "overflow-x", 72),
				new CssProperty((short) 0x00a6, "border-right-style", 73),
				new CssProperty((short) 0x00a9, "min-height", 74),
				new CssProperty((short) 0x00aa, "outline-color", 75),
				new CssProperty((short) 0x00ab, "word-spacing", 76),
				new CssProperty((short) 0x00ad, "layout-flow", 77),
				new CssProperty((short) 0x00af, "pause", 78),
				new CssProperty((short) 0x00b0, "border-spacing", 79),
				new CssProperty((short) 0x00b1, "play-during", 80),
				new CssProperty((short) 0x00b1, "padding", 81),
				new CssProperty((short) 0x00b2, "border-color", 82),
				new CssProperty((short) 0x00b6, "word-break", 83),
				new CssProperty((short) 0x00b9, "border-top-color", 84),
				new CssProperty((short) 0x00ba, "layout-grid-type", 85),
				new CssProperty((short) 0x00bb, "max-height", 86),
				new CssProperty((short) 0x00be, "unicode-bidi", 87),
				new CssProperty((short) 0x00c3, "border-top", 88),
				new CssProperty((short) 0x00c8, "list-style", 89),
				new CssProperty((short) 0x00c9, "layout-grid", 90),
				new CssProperty((short) 0x00c9, "outline", 91),
				new CssProperty((short) 0x00ca, "stress", 92),
				new CssProperty((short) 0x00cb, "border-left", 93),
				new CssProperty((short) 0x00cc, "text-decoration", 94),
				new CssProperty((short) 0x00cd, "text-kashida-space", 95),
				new CssProperty((short) 0x00cf, "visibility", 96),
				new CssProperty((short) 0x00d0, "speak-numeral", 97),
				new CssProperty((short) 0x00d0, "content", 98),
				new CssProperty((short) 0x00d5, "outline-width", 99),
				new CssProperty((short) 0x00d8, "azimuth", 100),
				new CssProperty((short) 0x00d9, "line-height", 101),
				new CssProperty((short) 0x00d9, "text-autospace", 102),
				new CssProperty((short) 0x00db, "scrollbar-shadow-color", 103),
				new CssProperty((short) 0x00dc, "scrollbar-highlight-color", 104),
				new CssProperty((short) 0x00df, "text-underline-position", 105),
				new CssProperty((short) 0x00df, "counter-reset", 106),
				new CssProperty((short) 0x00df, "border-bottom-style", 107),
				new CssProperty((short) 0x00df, "padding-top", 108),
				new CssProperty((short) 0x00e2, "z-index", 109),
				new CssProperty((short) 0x00e6, "padding-left", 110),
				new CssProperty((short) 0x00eb, "overflow", 111),
				new CssProperty((short) 0x00ec, "bottom", 112),
				new CssProperty((short) 0x00ec, "border-left-style", 113),
				new CssProperty((short) 0x00ed, "min-width", 114),
				new CssProperty((short) 0x00ee, "border-top-width", 115),
				new CssProperty((short) 0x00f5, "margin-bottom", 116),
				new CssProperty((short) 0x00f7, "scrollbar-base-color", 117),
				new CssProperty((short) 0x00f9, "direction", 118),
				new CssProperty((short) 0x00fb, "text-justify", 119),
				new CssProperty((short) 0x00fd, "font-variant", 120),
				new CssProperty((short) 0x00ff, "text-overflow", 121),
				new CssProperty((short) 0x0104, "list-style-position", 122),
				new CssProperty((short) 0x0106, "scrollbar-face-color", 123),
				new CssProperty((short) 0x0109, "border-right-color", 124),
				new CssProperty((short) 0x010f, "height", 125),
				new CssProperty((short) 0x0110, "quotes", 126),
				new CssProperty((short) 0x0113, "layout-grid-mode", 127),
				new CssProperty((short) 0x0115, "empty-cells", 128),
				new CssProperty((short) 0x0118, "word-wrap", 129),
				new CssProperty((short) 0x011c, "max-width", 130),
				new CssProperty((short) 0x011c, "layout-grid-char", 131),
				new CssProperty((short) 0x0120, "page-break-after", 132),
				new CssProperty((short) 0x0121, "page-break-inside", 133),
				new CssProperty((short) 0x0123, "right", 134),
				new CssProperty((short) 0x0127, "line-break", 135),
				new CssProperty((short) 0x0128, (String) null, 0) };

		// Must come after properties is assigned, because buildReverseIndex reads that array and
		// would hit a null one if called first.
		buildReverseIndex();
		// One byte per properties position, so its length has to track properties; position 2
		// ("display") is the only one holding 3.
		charClasses = new ByteStruct[] { new ByteStruct((byte) 0x01), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x03), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
				new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x01) };
	}

	/**
	 * Walks properties once and records, for each entry with a nonzero id, the position at which
	 * that entry sits.
	 */
	private void buildReverseIndex() {
		// Slots run from 0 to 135, so any nonzero id of 136 or more would throw
		// ArrayIndexOutOfBoundsException while instance is built, which fails initialisation of
		// the whole class.
		reverseIndex = new int[136];
		for (int i = 0; i < properties.length; i++) {
			// Entries whose id is 0 are skipped; because the loop runs upward, a later entry with
			// the same id overwrites an earlier one, so the last match wins.
			if (properties[i].id != 0) {
				// Masking with 0xffff keeps only the low 16 bits as a non-negative value, so the
				// index is never negative.
				reverseIndex[properties[i].id & 0xffff] = i;
			}
		}
		// Sets slot 0 to position 0, the leading null-name entry, after the loop, so id 0 resolves
		// to that entry.
		reverseIndex[0] = 0;
	}
}
