/*
 * Lists the fields of an OpenType OS/2 table with their byte offsets from the start of the table,
 * from version at 0 to usMaxContext at 94. It is the name table registered for JavaKeywordOffsets.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

final class Os2TableFields extends com.aspose.slides.runtime.lang.EnumNameTable {
    Os2TableFields(Class javaClassType, Class javaUnderlyingValueType) {
        super(javaClassType, javaUnderlyingValueType);
        addEntry("version", 0l);
        addEntry("xAvgCharWidth", 2l);
        addEntry("usWeightClass", 4l);
        addEntry("usWidthClass", 6l);
        addEntry("fsType", 8l);
        addEntry("ySubscriptXSize", 10l);
        addEntry("ySubscriptYSize", 12l);
        addEntry("ySubscriptXOffset", 14l);
        addEntry("ySubscriptYOffset", 16l);
        addEntry("ySuperscriptXSize", 18l);
        addEntry("ySuperscriptYSize", 20l);
        addEntry("ySuperscriptXOffset", 22l);
        addEntry("ySuperscriptYOffset", 24l);
        addEntry("yStrikeoutSize", 26l);
        addEntry("yStrikeoutPosition", 28l);
        addEntry("sFamilyClass", 30l);
        // panose begins at 32 and is 10 bytes long, as panoseLength records, so the next field
        // starts at 42.
        addEntry("panose", 32l);
        // panoseLength is a byte count, not an offset, and its value of 10 is the same as the
        // offset of ySubscriptXSize.
        addEntry("panoseLength", 10l);
        // The four Unicode range fields are 32-bit values, so their offsets go up in fours from 42
        // to 54.
        addEntry("ulUnicodeRange1", 42l);
        addEntry("ulUnicodeRange2", 46l);
        addEntry("ulUnicodeRange3", 50l);
        addEntry("ulUnicodeRange4", 54l);
        addEntry("achVendId", 58l);
        // achVendId at 58 is 4 bytes long, so fsSelection starts at 62. The value 4 is also the
        // offset of usWeightClass.
        addEntry("achVendIdLength", 4l);
        addEntry("fsSelection", 62l);
        addEntry("usFirstCharIndex", 64l);
        addEntry("usLastCharIndex", 66l);
        addEntry("sTypoAscender", 68l);
        addEntry("sTypoDescender", 70l);
        addEntry("sTypoLineGap", 72l);
        addEntry("usWinAscent", 74l);
        addEntry("usWinDescent", 76l);
        // The two code-page range fields are 4 bytes each, so sxHeight follows at 86 and the
        // 2-byte fields after it end with usMaxContext at 94.
        addEntry("ulCodePageRange1", 78l);
        addEntry("ulCodePageRange2", 82l);
        addEntry("sxHeight", 86l);
        addEntry("sCapHeight", 88l);
        addEntry("usDefaultChar", 90l);
        addEntry("usBreakChar", 92l);
        addEntry("usMaxContext", 94l);
    }
}
