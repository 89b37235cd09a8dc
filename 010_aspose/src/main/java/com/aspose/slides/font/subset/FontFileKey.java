/*
 * Holds one font's names and metrics, and measures text with them. Code-point-to-glyph lookups go
 * through the GlyphTable stored in cmap, and getWidth serves as the units divisor when advances
 * are scaled to a font size. loadNames must run before hasName, and setCmap must run before any
 * measuring call. getFileName takes its name from the source, or builds one from the family name
 * and the weight.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class FontFileKey {

	private boolean openType;

	private boolean italic;

	private boolean bold;

	private CmapTable metrics;

	/**
	 * Every name with id 1 from the record given to loadNames. hasName searches this, so it stays
	 * null until loadNames runs.
	 */
	private String[] aliases;

	private String familyName;

	private String styleName;

	private String faceName;

	private String copyright;

	private GlyphTable cmap;

	private int weight;

	/**
	 * Also the divisor in computeScale, so it sets the scale of every measurement.
	 */
	private int width;

	private int ascent;

	private int descent;

	private int lineGap;

	private int capHeight;

	private int xHeight;

	private int stemV;

	private int flags;

	private int italicAngle;

	private int underlinePos;

	private int underlineThick;

	private int maxAdvance;

	private int minBearing;

	private int avgWidth;

	private int unitsPerEm;

	private int numGlyphs;

	private float size;

	private FontSource source;

	private byte[] data;

	private short checksum;

	public String getFamilyName() {
		return familyName;
	}

	public String getStyleName() {
		return styleName;
	}

	public String getFaceName() {
		return faceName;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getFileName() {
		// With no source set, there is no file name to give.
		if (getSource() == null) return null;

		return getSource() instanceof NamedFontSource ? ((NamedFontSource)getSource()).getName() : buildDefaultFileName();
	}

	public GlyphTable getCmap() {
		return cmap;
	}

	public void setCmap(GlyphTable value) {
		cmap = value;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int value) {
		weight = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getAscent() {
		return ascent;
	}

	public void setAscent(int value) {
		ascent = value;
	}

	public int getDescent() {
		return descent;
	}

	public void setDescent(int value) {
		descent = value;
	}

	public int getLineHeight() {
		return ascent + descent;
	}

	public int getLineGap() {
		return lineGap;
	}

	public void setLineGap(int value) {
		lineGap = value;
	}

	public int getCapHeight() {
		return capHeight;
	}

	public void setCapHeight(int value) {
		capHeight = value;
	}

	public int getXHeight() {
		return xHeight;
	}

	public void setXHeight(int value) {
		xHeight = value;
	}

	public int getStemV() {
		return stemV;
	}

	public void setStemV(int value) {
		stemV = value;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int value) {
		flags = value;
	}

	public int getItalicAngle() {
		return italicAngle;
	}

	public void setItalicAngle(int value) {
		italicAngle = value;
	}

	public int getUnderlinePos() {
		return underlinePos;
	}

	public void setUnderlinePos(int value) {
		underlinePos = value;
	}

	public int getUnderlineThick() {
		return underlineThick;
	}

	public void setUnderlineThick(int value) {
		underlineThick = value;
	}

	public int getMaxAdvance() {
		return maxAdvance;
	}

	public void setMaxAdvance(int value) {
		maxAdvance = value;
	}

	public int getMinBearing() {
		return minBearing;
	}

	public void setMinBearing(int value) {
		minBearing = value;
	}

	public int getAvgWidth() {
		return avgWidth;
	}

	public void setAvgWidth(int value) {
		avgWidth = value;
	}

	public int getUnitsPerEm() {
		return unitsPerEm;
	}

	public void setUnitsPerEm(int value) {
		unitsPerEm = value;
	}

	public int getNumGlyphs() {
		return numGlyphs;
	}

	public void setNumGlyphs(int value) {
		numGlyphs = value;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float value) {
		size = value;
	}

	public float measure(String text, float fontSize) {
		// A null text throws here when text.length() is read.
		return measureRange(text, 0, text.length(), fontSize);
	}

	public float measureRange(String text, int start, int maxLength, float fontSize) {
		// A start plus a very large maxLength can overflow to a negative len, so the loop runs no
		// times and the width is zero.
		int len = start + maxLength;
		int i;
		int width;

		// Only the end is clamped. For example, text "abcd" with start 1 and maxLength 10 gives
		// len 11, clamped to 4, so chars 1 to 3 are summed.
		if (len > text.length()) {
			len = text.length();
		}

		width = 0;
		for (i = start; i < len; i++) {
			width += getGlyphAdvance(text.charAt(i));
		}

		return computeScale(width, fontSize);
	}

	public float measureChar(char c, float fontSize) {
		return computeScale(getGlyphAdvance(c), fontSize);
	}

	private int getGlyphAdvance(char c) {
		// Characters missing from the table still get an advance, taken from the table's default
		// glyph.
		return cmap.getGlyphOrDefault(c).getAdvanceWidth();
	}

	public float computeScale(float value, float fontSize) {
		// getWidth is divided by fontSize as floats. For example, value 500, width 1000 and
		// fontSize 12 give 500 / (1000 / 12) = 6.
		return value / (getWidth() / fontSize);
	}

	public void loadNames(ColorPointRecord record) {
		familyName = record.getName(1);
		styleName = record.getName(2);
		faceName = record.getName(4);
		copyright = record.findName(6);
		// Holds every family name so that hasName can match any of them.
		aliases = record.getAllNames(1);
	}

	public boolean hasName(String name) {
		for (String alias : aliases) {
			if (BinaryUtils.namesEqual(alias, name)) return true;
		}
		return false;
	}

	public CmapTable getMetrics() {
		return metrics;
	}

	public void setMetrics(CmapTable value) {
		metrics = value;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean value) {
		bold = value;
	}

	public boolean isOpenType() {
		return openType;
	}

	public void setOpenType(boolean value) {
		openType = value;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean value) {
		italic = value;
	}

	public FontSource getSource() {
		return source;
	}

	public void setSource(FontSource value) {
		source = value;
	}

	public boolean isFixedWidth() {
		// Throws NullPointerException if setMetrics was never called.
		return metrics.isFixedPitch();
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] value) {
		data = value;
	}

	public short getChecksum() {
		return checksum;
	}

	public void setChecksum(short value) {
		checksum = value;
	}

	// Builds a GUID-style file name from the family name hash and the weight.
	private String buildDefaultFileName() {
		// Bytes 0 to 3 hold the family name hash and bytes 4 to 7 the weight, both little-endian,
		// and the last eight bytes stay zero. The family name must be non-null, since its hashCode
		// is read.
		byte[] guid = new byte[16];
		BinaryUtils.writeInt32Le(getFamilyName().hashCode(), guid, 0);
		BinaryUtils.writeInt32Le(getWeight(), guid, 0x04);

		String name = new FieldTypeId(guid).toString("D");
		// openType only chooses the extension, so the same family and weight give the same base
		// name for both kinds.
		String ext = openType ? "otf" : "ttf";
		return StringHelper.format("{0}.{1}", name, ext);
	}
}
