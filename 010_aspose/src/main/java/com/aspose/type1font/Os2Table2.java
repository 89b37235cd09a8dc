package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * 'OS/2' table builder
 */
class Os2Table2 extends TableBuilder {
	//region Class fields

	private static final int VERSION_OFFSET = 0; //beginning of table
	/**
	 * Each offset is the previous one plus that field's width in bytes: 2 for 16-bit fields, 4 for
	 * 32-bit ones, 10 for PANOSE and 4 for the vendor ID. This order must match the read order in
	 * the constructor.
	 */
	private static final int XAVGCHARWIDTH_OFFSET = VERSION_OFFSET + 2;
	private static final int USWEIGHTCLASS_OFFSET = XAVGCHARWIDTH_OFFSET + 2;
	private static final int USWIDTHCLASS_OFFSET = USWEIGHTCLASS_OFFSET + 2;
	private static final int FSTYPE_OFFSET = USWIDTHCLASS_OFFSET + 2;
	private static final int YSUBSCRIPTXSIZE_OFFSET = FSTYPE_OFFSET + 2;
	private static final int YSUBSCRIPTYSIZE_OFFSET = YSUBSCRIPTXSIZE_OFFSET + 2;
	private static final int YSUBSCRIPTXOFFSET_OFFSET = YSUBSCRIPTYSIZE_OFFSET + 2;
	private static final int YSUBSCRIPTYOFFSET_OFFSET = YSUBSCRIPTXOFFSET_OFFSET + 2;
	private static final int YSUPERSCRIPTXSIZE_OFFSET = YSUBSCRIPTYOFFSET_OFFSET + 2;
	private static final int YSUPERSCRIPTYSIZE_OFFSET = YSUPERSCRIPTXSIZE_OFFSET + 2;
	private static final int YSUPERSCRIPTXOFFSET_OFFSET = YSUPERSCRIPTYSIZE_OFFSET + 2;
	private static final int YSUPERSCRIPTYOFFSET_OFFSET = YSUPERSCRIPTXOFFSET_OFFSET + 2;
	private static final int YSTRIKEOUTSIZE_OFFSET = YSUPERSCRIPTYOFFSET_OFFSET + 2;
	private static final int YSTRIKEOUTPOSITION_OFFSET = YSTRIKEOUTSIZE_OFFSET + 2;
	private static final int SFAMILYCLASS_OFFSET = YSTRIKEOUTPOSITION_OFFSET + 2;
	private static final int PANOSE_OFFSET = SFAMILYCLASS_OFFSET + 2;
	/**
	 * PANOSE is 10 single bytes, so this resolves to 32 + 10 = 42.
	 */
	private static final int ULUNICODERANGE1_OFFSET = PANOSE_OFFSET + 10 * 1;
	private static final int ULUNICODERANGE2_OFFSET = ULUNICODERANGE1_OFFSET + 4;
	private static final int ULUNICODERANGE3_OFFSET = ULUNICODERANGE2_OFFSET + 4;
	private static final int ULUNICODERANGE4_OFFSET = ULUNICODERANGE3_OFFSET + 4;
	private static final int ACHVENDID_OFFSET = ULUNICODERANGE4_OFFSET + 4;
	/**
	 * ACHVENDID_OFFSET is 58 and the vendor ID takes 4 bytes, so fsSelection sits at 62.
	 */
	private static final int FSSELECTION_OFFSET = ACHVENDID_OFFSET + 4;
	private static final int USFIRSTCHARINDEX_OFFSET = FSSELECTION_OFFSET + 2;
	private static final int USLASTCHARINDEX_OFFSET = USFIRSTCHARINDEX_OFFSET + 2;
	private static final int STYPOASCENDER_OFFSET = USLASTCHARINDEX_OFFSET + 2;
	private static final int STYPODESCENDER_OFFSET = STYPOASCENDER_OFFSET + 2;
	private static final int STYPOLINEGAP_OFFSET = STYPODESCENDER_OFFSET + 2;
	private static final int USWINASCENT_OFFSET = STYPOLINEGAP_OFFSET + 2;
	private static final int USWINDESCENT_OFFSET = USWINASCENT_OFFSET + 2;
	/**
	 * Fields from here on exist only for table version 1 and later. A version 0 table ends at 78,
	 * right after usWinDescent.
	 */
	private static final int ULCODEPAGERANGE1_OFFSET = USWINDESCENT_OFFSET + 2;
	private static final int ULCODEPAGERANGE2_OFFSET = ULCODEPAGERANGE1_OFFSET + 4;
	/**
	 * Version 2 fields start at 86. USMAXCONTEXT_OFFSET is 94, so such a table is 96 bytes long.
	 */
	private static final int SXHEIGHT_OFFSET = ULCODEPAGERANGE2_OFFSET + 4;
	private static final int SCAPHEIGHT_OFFSET = SXHEIGHT_OFFSET + 2;
	private static final int USDEFAULTCHAR_OFFSET = SCAPHEIGHT_OFFSET + 2;
	private static final int USBREAKCHAR_OFFSET = USDEFAULTCHAR_OFFSET + 2;
	private static final int USMAXCONTEXT_OFFSET = USBREAKCHAR_OFFSET + 2;

	//endregion

	//region Properties

	/**
	 * Gets or sets the table version number.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int value) {
		// Every setter writes the table bytes first and only then updates the cached field. If the
		// write throws, the getter keeps returning the old value.
		writeOffset(VERSION_OFFSET, value);
		version = value;
	}

	private int version;

	/**
	 * Gets or sets the Average Character Width parameter specifies
	 * the arithmetic average of the escapement (width) of all non-zero width glyphs in the font.
	 */
	public short getXAvgCharWidth() {
		return xAvgCharWidth;
	}

	public void setXAvgCharWidth(short value) {
		writeShort(XAVGCHARWIDTH_OFFSET, value);
		xAvgCharWidth = value;
	}

	private short xAvgCharWidth;

	/**
	 * Gets or sets the visual weight (degree of blackness or thickness)
	 * of strokes in the characters in the font. Values from 1 to 1000 are valid.
	 */
	public int getUsWeightClass() {
		return usWeightClass;
	}

	public void setUsWeightClass(int value) {
		writeOffset(USWEIGHTCLASS_OFFSET, value);
		usWeightClass = value;
	}

	private int usWeightClass;

	/**
	 * Gets or sets the relative change from the normal aspect ratio (width to height ratio)
	 * as specified by a font designer for the glyphs in a font.
	 */
	public int getUsWidthClass() {
		return usWidthClass;
	}

	public void setUsWidthClass(int value) {
		writeOffset(USWIDTHCLASS_OFFSET, value);
		usWidthClass = value;
	}

	private int usWidthClass;

	/**
	 * Gets or sets type flags. Embedding licensing rights for the font.
	 */
	public int getFsType() {
		return fsType;
	}

	public void setFsType(int value) {
		writeOffset(FSTYPE_OFFSET, value);
		fsType = value;
	}

	private int fsType;

	/**
	 * Gets or sets the recommended horizontal size in pixels for subscripts for this font.
	 */
	public short getYSubscriptXSize() {
		return ySubscriptXSize;
	}

	public void setYSubscriptXSize(short value) {
		writeShort(YSUBSCRIPTXSIZE_OFFSET, value);
		ySubscriptXSize = value;
	}

	private short ySubscriptXSize;

	/**
	 * Gets or sets the recommended vertical size in pixels for subscripts for this font.
	 */
	public short getYSubscriptYSize() {
		return ySubscriptYSize;
	}

	public void setYSubscriptYSize(short value) {
		writeShort(YSUBSCRIPTYSIZE_OFFSET, value);
		ySubscriptYSize = value;
	}

	private short ySubscriptYSize;

	/**
	 * Gets or sets the recommended horizontal offset in pixels for subscripts for this font.
	 */
	public short getYSubscriptXOffset() {
		return ySubscriptXOffset;
	}

	public void setYSubscriptXOffset(short value) {
		writeShort(YSUBSCRIPTXOFFSET_OFFSET, value);
		ySubscriptXOffset = value;
	}

	private short ySubscriptXOffset;

	/**
	 * Gets or sets the recommended vertical offset in pixels
	 * from the baseline to the top of the subscript for this font.
	 */
	public short getYSubscriptYOffset() {
		return ySubscriptYOffset;
	}

	public void setYSubscriptYOffset(short value) {
		writeShort(YSUBSCRIPTYOFFSET_OFFSET, value);
		ySubscriptYOffset = value;
	}

	private short ySubscriptYOffset;

	/**
	 * Gets or sets the recommended horizontal size in pixels for superscripts for this font.
	 */
	public short getYSuperscriptXSize() {
		return ySuperscriptXSize;
	}

	public void setYSuperscriptXSize(short value) {
		writeShort(YSUPERSCRIPTXSIZE_OFFSET, value);
		ySuperscriptXSize = value;
	}

	private short ySuperscriptXSize;

	/**
	 * Gets or sets the recommended vertical size in pixels for superscripts for this font.
	 */
	public short getYSuperscriptYSize() {
		return ySuperscriptYSize;
	}

	public void setYSuperscriptYSize(short value) {
		writeShort(YSUPERSCRIPTYSIZE_OFFSET, value);
		ySuperscriptYSize = value;
	}

	private short ySuperscriptYSize;

	/**
	 * Gets or sets the recommended horizontal offset in pixels for superscripts for this font.
	 */
	public short getYSuperscriptXOffset() {
		return ySuperscriptXOffset;
	}

	public void setYSuperscriptXOffset(short value) {
		writeShort(YSUPERSCRIPTXOFFSET_OFFSET, value);
		ySuperscriptXOffset = value;
	}

	private short ySuperscriptXOffset;

	/**
	 * Gets or sets the recommended vertical offset in pixels from the baseline
	 * to the top of the superscript for this font.
	 */
	public short getYSuperscriptYOffset() {
		return ySuperscriptYOffset;
	}

	public void setYSuperscriptYOffset(short value) {
		writeShort(YSUPERSCRIPTYOFFSET_OFFSET, value);
		ySuperscriptYOffset = value;
	}

	private short ySuperscriptYOffset;

	/**
	 * Gets or sets the width of the strikeout stroke for this font
	 * as a positive value in pixels.
	 */
	public short getYStrikeoutSize() {
		return yStrikeoutSize;
	}

	public void setYStrikeoutSize(short value) {
		// 26 equals YSTRIKEOUTSIZE_OFFSET. This literal must follow any change to the layout
		// above.
		writeShort(26, value);
		yStrikeoutSize = value;
	}

	private short yStrikeoutSize;

	/**
	 * Normally the strikeout stroke is horizontal, although an angle
	 * may be specified as a caret angle.
	 */
	public short getYStrikeoutPosition() {
		return yStrikeoutPosition;
	}

	public void setYStrikeoutPosition(short value) {
		// 28 equals YSTRIKEOUTPOSITION_OFFSET.
		writeShort(28, value);
		yStrikeoutPosition = value;
	}

	private short yStrikeoutPosition;

	/**
	 * This parameter is a classification
	 * of font-family design.
	 */
	public short getSFamilyClass() {
		return sFamilyClass;
	}

	public void setSFamilyClass(short value) {
		// 30 equals SFAMILYCLASS_OFFSET.
		writeShort(30, value);
		sFamilyClass = value;
	}

	private short sFamilyClass;

	/**
	 * This byte array matches the PANOSE definition
	 * (see the PANOSE Classification Metrics Guide.).
	 * It occurs at offset 32 of the OS/2 table.
	 */
	public byte[] getPanose() {
		return panose;
	}

	public void setPanose(byte[] value) {
		if (value == null) {
			throw new ArgumentNullException3("value");
		}
		// Anything but exactly 10 bytes is rejected before a single byte is written, so a bad
		// array leaves the table unchanged.
		if (ArrayUtil2.wrap(value).length() != 10) {
			throw new ArgumentException("Length must be 10");
		}

		for (int i = 0; i < 10; ++i) {
			// 32 is PANOSE_OFFSET, so the bytes land at 32 through 41.
			writeByte(32 + i, value[i]);
		}

		// The array is kept as passed and handed out by getPanose, while the table received the
		// byte values themselves. Later changes to the array show in the getter but not in the
		// table.
		panose = value;
	}

	private byte[] panose;

	/**
	 * These partially define the set of Unicode ranges
	 * that are supported (non-zero-width glyphs exist) in the font.
	 */
	public long getUlUnicodeRange1() {
		return ulUnicodeRange1;
	}

	public void setUlUnicodeRange1(long value) {
		// 42, 46 and 50 equal ULUNICODERANGE1, 2 and 3_OFFSET, and each range field is 4 bytes
		// wide.
		writeLong(42, value);
		ulUnicodeRange1 = value;
	}

	private long ulUnicodeRange1;

	/**
	 * These partially define the set of Unicode ranges
	 * that are supported (non-zero-width glyphs exist) in the font.
	 */
	public long getUlUnicodeRange2() {
		return ulUnicodeRange2;
	}

	public void setUlUnicodeRange2(long value) {
		writeLong(46, value);
		ulUnicodeRange2 = value;
	}

	private long ulUnicodeRange2;

	/**
	 * These partially define the set of Unicode ranges
	 * that are supported (non-zero-width glyphs exist) in the font.
	 */
	public long getUlUnicodeRange3() {
		return ulUnicodeRange3;
	}

	public void setUlUnicodeRange3(long value) {
		writeLong(50, value);
		ulUnicodeRange3 = value;
	}

	private long ulUnicodeRange3;

	/**
	 * These partially define the set of Unicode ranges
	 * that are supported (non-zero-width glyphs exist) in the font.
	 */
	public long getUlUnicodeRange4() {
		return ulUnicodeRange4;
	}

	public void setUlUnicodeRange4(long value) {
		writeLong(ULUNICODERANGE4_OFFSET, value);
		ulUnicodeRange4 = value;
	}

	private long ulUnicodeRange4;

	/**
	 * The four-character identifier for the vendor of the given type face
	 */
	public byte[] getAchVendID() {
		return achVendID;
	}

	public void setAchVendID(byte[] value) {
		if (value == null) {
			throw new ArgumentNullException3("value");
		}
		if (ArrayUtil2.wrap(value).length() != 4) {
			throw new ArgumentException("Length must be 4");
		}

		for (int i = 0; i < 4; ++i) {
			// 58 is ACHVENDID_OFFSET, so the ID fills bytes 58 through 61. As with PANOSE, the
			// array itself is kept as passed.
			writeByte(58 + i, value[i]);
		}

		achVendID = value;
	}

	private byte[] achVendID;

	/**
	 * This field contains information about the attributes of the font. 
	 */
	public int getFsSelection() {
		return fsSelection;
	}

	public void setFsSelection(int value) {
		writeOffset(FSSELECTION_OFFSET, value);
		fsSelection = value;
	}

	private int fsSelection;

	/**
	 * The minimum Unicode index (character code) in this font,
	 * according to the 'cmap' subtable for platform ID 3
	 * and Platform-specific encoding ID 0 (if available);
	 * otherwise, it is 0x0000 (corresponding to the character code at the cmap subtable).
	 */
	public int getUsFirstCharIndex() {
		return usFirstCharIndex;
	}

	public void setUsFirstCharIndex(int value) {
		writeOffset(USFIRSTCHARINDEX_OFFSET, value);
		usFirstCharIndex = value;
	}

	private int usFirstCharIndex;

	/**
	 * This parameter gives the maximum Unicode index (character code) in this font,
	 * according to the cmap subtable for platform ID 3
	 * and encoding ID 0 or 1 (if available); otherwise, it is 0xFFFF
	 */
	public int getUsLastCharIndex() {
		return usLastCharIndex;
	}

	public void setUsLastCharIndex(int value) {
		writeOffset(USLASTCHARINDEX_OFFSET, value);
		usLastCharIndex = value;
	}

	private int usLastCharIndex;

	/**
	 * This field is the typographic ascender for this font.
	 * It is not necessarily the same as the ascender value in the 'hhea' table.
	 * Font designers set this value to specify the recommended total ascender, 
	 * the maximum top of Latin script characters (excluding marks) plus the optimal leading. 
	 * This may also be further modified by the value of the lineGap field of the 'hhea' table.
	 */
	public short getSTypoAscender() {
		return sTypoAscender;
	}

	public void setSTypoAscender(short value) {
		// USLASTCHARINDEX_OFFSET + 2 is 68, the same value as STYPOASCENDER_OFFSET.
		writeShort(USLASTCHARINDEX_OFFSET + 2, value);
		sTypoAscender = value;
	}

	private short sTypoAscender;

	/**
	 * This field is the typographic descender for this font.
	 * It is not necessarily the same as the descender value in the 'hhea' table.
	 * Font designers set this value to specify the recommended total descender,
	 * the maximum bottom (depth) of Latin characters (excluding accents) plus optimal leading.
	 * This may also be further modified by the value of the lineGap field of the 'hhea' table.
	 */
	public short getSTypoDescender() {
		return sTypoDescender;
	}

	public void setSTypoDescender(short value) {
		writeShort(STYPODESCENDER_OFFSET, value);
		sTypoDescender = value;
	}

	private short sTypoDescender;

	/**
	 * This field is the typographic line gap for this font,
	 * such that, when added to the previously defined typographical ascender value
	 * and subtracted from the typographical descender value, 
	 * should represent the optimal line spacing for the font.
	 */
	public short getSTypoLineGap() {
		return sTypoLineGap;
	}

	public void setSTypoLineGap(short value) {
		// 72 equals STYPOLINEGAP_OFFSET.
		writeShort(72, value);
		sTypoLineGap = value;
	}

	private short sTypoLineGap;

	/**
	 * This field specifies the maximum vertical height above the baseline 
	 * for this font.
	 */
	public int getUsWinAscent() {
		return usWinAscent;
	}

	public void setUsWinAscent(int value) {
		writeOffset(USWINASCENT_OFFSET, value);
		usWinAscent = value;
	}

	private int usWinAscent;

	/**
	 * This field specifies the maximum vertical distance below the baseline for this font
	 * as a positive value.
	 */
	public int getUsWinDescent() {
		return usWinDescent;
	}

	public void setUsWinDescent(int value) {
		// 76 equals USWINDESCENT_OFFSET, the last field of a version 0 table.
		writeOffset(76, value);
		usWinDescent = value;
	}

	private int usWinDescent;

	/**
	 * Code page ranges supported by the font.
	 */
	public long getUlCodePageRange1() {
		return ulCodePageRange1;
	}

	public void setUlCodePageRange1(long value) {
		writeLong(ULCODEPAGERANGE1_OFFSET, value);
		ulCodePageRange1 = value;
	}

	private long ulCodePageRange1;

	/**
	 * Code page ranges supported by the font.
	 */
	public long getUlCodePageRange2() {
		return ulCodePageRange2;
	}

	public void setUlCodePageRange2(long value) {
		writeLong(ULCODEPAGERANGE2_OFFSET, value);
		ulCodePageRange2 = value;
	}

	private long ulCodePageRange2;

	/**
	 * This represents the distance from the baseline to the top of a 
	 * typical English lowercase letter, measured in FUnits.
	 */
	public short getSxHeight() {
		return sxHeight;
	}

	public void setSxHeight(short value) {
		writeShort(SXHEIGHT_OFFSET, value);
		sxHeight = value;
	}

	private short sxHeight;

	/**
	 * This represents the distance from the baseline to the top of a
	 * typical English capital letter, measured in FUnits.
	 */
	public short getSCapHeight() {
		return sCapHeight;
	}

	public void setSCapHeight(short value) {
		writeShort(SCAPHEIGHT_OFFSET, value);
		sCapHeight = value;
	}

	private short sCapHeight;

	/**
	 * This represents the default character to be used
	 * for characters not in the font.
	 */
	public int getUsDefaultChar() {
		return usDefaultChar;
	}

	public void setUsDefaultChar(int value) {
		writeOffset(USDEFAULTCHAR_OFFSET, value);
		usDefaultChar = value;
	}

	private int usDefaultChar;

	/**
	 * This represents the break character of the font.
	 */
	public int getUsBreakChar() {
		return usBreakChar;
	}

	public void setUsBreakChar(int value) {
		writeOffset(USBREAKCHAR_OFFSET, value);
		usBreakChar = value;
	}

	private int usBreakChar;

	/**
	 * This parameter represents the maximum number
	 * of additional glyphs needed to be retrieved
	 * to perform contextual lookups for glyphs in this font.
	 */
	public int getUsMaxContext() {
		return usMaxContext;
	}

	public void setUsMaxContext(int value) {
		writeOffset(USMAXCONTEXT_OFFSET, value);
		usMaxContext = value;
	}

	private int usMaxContext;

	//endregion

	//region Constructor

	/**
	 * Initializes a new instance of the {@link com.aspose.type1font.Os2Table2}.
	 * @param data The data.
	 */
	public Os2Table2(byte[] data) {
		super("OS/2", data);

		// The reader walks the bytes in sequence, so the reads below must stay in the order of the
		// offset constants. readShort and readUShort advance 2 bytes, readUInt32 advances 4 and
		// readByte advances 1.
		ByteReader reader = new ByteReader(data);
		// readUShort yields 0..65535, so the version and the other unsigned 16-bit fields never
		// come out negative.
		version = reader.readUShort();
		xAvgCharWidth = reader.readShort();
		usWeightClass = reader.readUShort();
		usWidthClass = reader.readUShort();
		fsType = reader.readUShort();
		ySubscriptXSize = reader.readShort();
		ySubscriptYSize = reader.readShort();
		ySubscriptXOffset = reader.readShort();
		ySubscriptYOffset = reader.readShort();
		ySuperscriptXSize = reader.readShort();
		ySuperscriptYSize = reader.readShort();
		ySuperscriptXOffset = reader.readShort();
		ySuperscriptYOffset = reader.readShort();
		yStrikeoutSize = reader.readShort();
		yStrikeoutPosition = reader.readShort();
		sFamilyClass = reader.readShort();

		// PANOSE and the vendor ID are read byte by byte into new arrays of fixed size 10 and 4.
		panose = new byte[10];
		for (int i = 0; i < ArrayUtil2.wrap(panose).length(); ++i) {
			panose[i] = reader.readByte();
		}

		ulUnicodeRange1 = reader.readUInt32();
		ulUnicodeRange2 = reader.readUInt32();
		ulUnicodeRange3 = reader.readUInt32();
		ulUnicodeRange4 = reader.readUInt32();

		achVendID = new byte[4];
		for (int i = 0; i < ArrayUtil2.wrap(achVendID).length(); ++i) {
			achVendID[i] = reader.readByte();
		}

		fsSelection = reader.readUShort();
		usFirstCharIndex = reader.readUShort();
		usLastCharIndex = reader.readUShort();
		sTypoAscender = reader.readShort();
		sTypoDescender = reader.readShort();
		sTypoLineGap = reader.readShort();
		usWinAscent = reader.readUShort();
		usWinDescent = reader.readUShort();

		// Version 0 stops after usWinDescent. Version 1 adds the two code page ranges, version
		// 2 or higher adds five more fields, and version 5 or higher adds two more. Fields not
		// present for the version keep their default of 0.
		if ((getVersion() & 0xFFFF) > 0) {
			ulCodePageRange1 = reader.readUInt32();
			ulCodePageRange2 = reader.readUInt32();
			if ((getVersion() & 0xFFFF) > 0x1) {
				sxHeight = reader.readShort();
				sCapHeight = reader.readShort();
				usDefaultChar = reader.readUShort();
				usBreakChar = reader.readUShort();
				usMaxContext = reader.readUShort();
				if ((getVersion() & 0xFFFF) > 0x4) {
					reader.readUShort();
					reader.readUShort();
				}
			}
		}

		// The data length must match the version exactly: 78 bytes for version 0, 86 for version 1,
		// 96 for versions 2 to 4 and 100 for later versions. Extra bytes fail here. Too few bytes
		// fail earlier, with an ArrayIndexOutOfBoundsException from the reader.
		if (reader.getPosition() != ArrayUtil2.wrap(data).length()) {
			throw new ApplicationException("Incorrect length of 'OS/2' table");
		}
	}

	//endregion
}
