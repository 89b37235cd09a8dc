/*
 * Holds one font's names, metrics and flags, filled in through load and the setters, and measures
 * text. Widths are summed from the glyph table's advance widths in font units. The sum is then
 * divided by unitsPerEm / size. The display name is the path of a file-backed glyph source, or
 * else a synthetic name built from the family name's hash and the font index.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class FontFace {
    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    private FontOrigin fontSource;
    private String[] aliases;

    /**
     * Gives per-character advance widths, so it must be set before any measuring call.
     */
    private GlyphTable charMap;
    /**
     * Serves both as the key under which FontCache stores this face and as part of the synthetic
     * display name.
     */
    private int fontIndex;
    /**
     * Divisor base in scaleToSize; zero here makes every measurement infinite or NaN.
     */
    private int unitsPerEm;
    private int ascender;
    private int descender;
    private int lineGap;
    private int capHeight;
    private int xHeight;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;
    private boolean isOpenType;
    private boolean isFixedPitch;
    private boolean isEmbeddable;
    private int weight;
    private int stretch;
    private int italicAngle;
    private int underlinePosition;
    private int underlineThickness;
    private int flagsValue;
    private float scale;
    /**
     * Separate from fontSource; only this field decides how getDisplayName builds its result.
     */
    private FontSource glyphSource;
    private byte[] checksumData;
    private short reserved1 = 0;
    private short reserved2 = 0;
    private short flags;

    public String getFamilyName() {
        return familyName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    /**
     * Returns null without a glyph source. For any source other than a file path, familyName must
     * already be set, for example by load, because buildDisplayName calls hashCode on it.
     */
    public String getDisplayName() {
        if (glyphSource == null ) {
            return null;
        }

        if (TypeHelper.IsInstance(glyphSource, FilePathFontSource.class)) {
            return ((FilePathFontSource)glyphSource).getPath();
        } else {
            return buildDisplayName();
        }
    }

    public GlyphTable getCharMap() {
        return this.charMap;
    }

    public void setCharMap(GlyphTable value) {
        this.charMap = value;
    }

    public int getFontIndex() {
        return this.fontIndex;
    }

    public void setFontIndex(int value) {
        this.fontIndex = value;
    }

    public int getUnitsPerEm() {
        return this.unitsPerEm;
    }

    public void setUnitsPerEm(int value) {
        this.unitsPerEm = value;
    }

    public int getAscender() {
        return this.ascender;
    }

    public void setAscender(int value) {
        this.ascender = value;
    }

    public int getDescender() {
        return this.descender;
    }

    public void setDescender(int value) {
        this.descender = value;
    }

    public int getLineGap() {
        return this.lineGap;
    }

    public void setLineGap(int value) {
        this.lineGap = value;
    }

    public void setCapHeight(int value) {
        this.capHeight = value;
    }

    public void setMinX(int value) {
        this.minX = value;
    }

    public void setMinY(int value) {
        this.minY = value;
    }

    public void setMaxX(int value) {
        this.maxX = value;
    }

    public void setMaxY(int value) {
        this.maxY = value;
    }

    public void setXHeight(int value) {
        this.xHeight = value;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int value) {
        this.weight = value;
    }

    public int getStretch() {
        return this.stretch;
    }

    public void setStretch(int value) {
        this.stretch = value;
    }

    public int getItalicAngle() {
        return this.italicAngle;
    }

    public void setItalicAngle(int value) {
        this.italicAngle = value;
    }

    public int getUnderlinePosition() {
        return this.underlinePosition;
    }

    public void setUnderlinePosition(int value) {
        this.underlinePosition = value;
    }

    public int getUnderlineThickness() {
        return this.underlineThickness;
    }

    public void setUnderlineThickness(int value) {
        this.underlineThickness = value;
    }

    public int getFlagsValue() {
        return this.flagsValue;
    }

    public void setFlagsValue(int value) {
        this.flagsValue = value;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    /**
     * s must be non-null; measures the whole string.
     */
    public float measureString(String s, float size) {
        return measureRange(s, 0, s.length(), size);
    }

    /**
     * Clamps the end to the string length but not the start. For "abcd" with start 2 and length 5,
     * only the widths at 2 and 3 are summed. A negative start makes charAt throw.
     */
    public float measureRange(String s, int startIndex, int length, float size) {
        int endIndex = startIndex + length;
        if (endIndex > s.length())
            endIndex = s.length();

        // Widths are kept as int font units and scaled once at the end rather than per character.
        int sum = 0;
        for (int i = startIndex; i < endIndex; i++) {
            char c = s.charAt(i);
            sum += this.getCharWidth(c);
        }

        return scaleToSize(sum, size);
    }

    public float measureChar(char c, float size) {
        return scaleToSize(getCharWidth(c), size);
    }

    private int getCharWidth(char c) {
        return charMap.getGlyph(c).getAdvanceWidth();
    }

    /**
     * size is a float, so unitsPerEm / size is float division. With unitsPerEm 2048, size 12 and
     * val 1024, the result is 1024 / (2048 / 12.0) = 6.0.
     */
    public float scaleToSize(float val, float size) {
        val /= (this.unitsPerEm / size);
        return val;
    }

    /**
     * IDs 1, 2 and 4 are read with getRequiredName and ID 6 with getName. The alias list takes
     * getAllNames for ID 1, the same ID as the family name.
     */
    public void load(NameTable name)
    {
        this.familyName = name.getRequiredName(1);  // familyName
        this.styleName = name.getRequiredName(2);  // styleName
        this.fullName = name.getRequiredName(4);  // fullName

        this.postScriptName = name.getName(6);  // postscriptName

        this.aliases = name.getAllNames(1);
    }

    /**
     * aliases is assigned only in load, so this must run after load. The match ignores case, and
     * the first hit ends the loop.
     */
    public boolean hasAlias(String aliasName) {
        for (String alias : this.aliases) {
            if (CommonUtils.equalsIgnoreCase(alias, aliasName)) {
                return true;
            }
        }

        return false;
    }

    FontOrigin getFontSource() {
        return fontSource;
    }

    void setFontSource(FontOrigin value) {
        this.fontSource = value;
    }

    void setEmbeddable(boolean value) {
        this.isEmbeddable = value;
    }

    public boolean isOpenTypeFont() {
        return isOpenType;
    }

    void setOpenType(boolean value) {
        this.isOpenType = value;
    }

    public boolean isFixedPitchFont() {
        return isFixedPitch;
    }

    void setFixedPitch(boolean value) {
        this.isFixedPitch = value;
    }

    public FontSource getGlyphSource() {
        return this.glyphSource;
    }

    public void setGlyphSource(FontSource value) {
        this.glyphSource = value;
    }

    public void setChecksumData(byte [] value) {
        this.checksumData = value;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    // Builds a synthetic "<id>.otf" / "<id>.ttf" name from the family name hash and the font index.
    private String buildDisplayName() {
        // Only bytes 0 to 7 are written, the family hash at 0 and the font index at 4; bytes 8 to
        // 15 keep their default.
        byte[] tmp = new byte[4 + 4 + 4 + 4];

        // Equal family names give equal hashes, so the same family and index yield the same bytes.
        int familyHash = familyName.hashCode();
        CommonUtils.writeInt(familyHash, tmp, 0);
        CommonUtils.writeInt(fontIndex, tmp, 4);

        String id = new Context(tmp).encode("D");
        // The extension follows isOpenType, so the same family and index give different names for
        // OpenType and TrueType faces.
        String format = isOpenType ? "otf" : "ttf";
        return StringHelper.formatWithArgs("{0}.{1}", new Object[]{id, format});
    }
}
