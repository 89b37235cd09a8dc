/*
 * Holds one font face's names, metrics, style flags, raw bytes and cmap table as plain mutable
 * state. A loader fills it through the setters and readNameTable, and KeyedTableMap and
 * SystemGenericFamilies read it afterwards. No setter validates or derives anything, so each value
 * is exactly what the caller passed.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.common.engine.impl.fontio.PathUtils;

public class FontDescriptor {
    
    /**
     * KeyedTableMap stores descriptors under this value and ORs it into its index mask, so its
     * bits are treated as flags there.
     */
    private int faceIndex;
    private String family;
    private String subfamily;
    private String fullName;
    private String postScriptName;
    private String[] familyAliases;
    private int ascender;
    private int descender;
    private int lineGap;
    private int xHeight;
    private int weightClass;
    private int widthClass;
    private int fsType;
    private int underlinePosition;
    private int underlineThickness;
    private short macFlags;
    private int styleFlags;
    private short reservedA = 0;
    private short reservedB = 0;
    private int stemWidth;
    private int charWidth;
    private int avgCharWidth;
    private int maxWidth;
    private int minWidth;
    private int leading;
    private int spacing;
    private float scale;
    private FontSource encoding;
    /**
     * Raw font bytes; SystemGenericFamilies builds an Os2Table from them, so they must be set
     * before a descriptor reaches that scan.
     */
    private byte[] data;
    private CmapTable cmapTable;
    private boolean fixedPitch;
    private boolean bold;
    private boolean italic;
    private GlyphData glyphData;

    public final String getSubfamily() { return subfamily; }
    
    public final GlyphData getGlyphData() { return glyphData; }
    public final void setGlyphData(GlyphData value) { glyphData = value; }

    public final int getAscender() { return ascender; }
    public final void setAscender(int value) { ascender = value; }
    
    public int getFaceIndex() { return faceIndex; }
    public void setFaceIndex(int value) { faceIndex = value; }

    public final int getDescender() { return descender; }
    public final void setDescender(int value) { descender = value; }

    public final int getLineGap() { return lineGap; }
    public final void setLineGap(int value) { lineGap = value; }

    public final int getXHeight() { return xHeight; }
    public final void setXHeight(int value) { xHeight = value; }

    public final int getWeightClass() { return weightClass; }
    public final void setWeightClass(int value) { weightClass = value; }
    
    public final void setWidthClass(int value) { widthClass = value; }
    
    public final void setFsType(int value) { fsType = value; }

    public final void setUnderlinePosition(int value) { underlinePosition = value; }

    public final void setUnderlineThickness(int value) { underlineThickness = value; }

    public final void setStyleFlags(int value) { styleFlags = value; }

    public final void setStemWidth(int value) { stemWidth = value; }

    public final void setCharWidth(int value) { charWidth = value; }

    public final void setAvgCharWidth(int value) { avgCharWidth = value; }

    public final void setMaxWidth(int value) { maxWidth = value; }

    public final void setMinWidth(int value) { minWidth = value; }

    public final void setLeading(int value) { leading = value; }

    public final void setSpacing(int value) { spacing = value; }

    public final void setScale(float value) { scale = value; }
    
    /**
     * Copies name-table strings by ID: 1 to the family, 2 to the subfamily, 4 to the full name and
     * 6, read with getUnicodeString, to the PostScript name. The result of getStrings(1) becomes
     * the aliases that hasFamilyAlias checks.
     */
    public final void readNameTable(NameTable table) {
        this.family = table.getString(1);
        this.subfamily = table.getString(2);
        this.fullName = table.getString(4);
        this.postScriptName = table.getUnicodeString(6);
        this.familyAliases = table.getStrings(1);
    }
    
    /**
     * Must follow readNameTable, because until then familyAliases is null and the loop throws a
     * NullPointerException. Returns true on the first alias that PathUtils.isSameName accepts, and
     * false for an empty alias array.
     */
    public final boolean hasFamilyAlias(String family) {
        for (String familyAlias : this.familyAliases) {
            if (PathUtils.isSameName(familyAlias, family))
                return true;
        }
        return false;
    }
    
    public final void setCmapTable(CmapTable value) { cmapTable = value; }

    public final void setFixedPitch(boolean value) { fixedPitch = value; }

    public final boolean isBold() { return bold; }
    public final void setBold(boolean value) { bold = value; }

    public final void setItalic(boolean value) { italic = value; }

    public final void setEncoding(FontSource value) { encoding = value; }

    public final byte[] getData() { return data; }
    public final void setData(byte[] value) { data = value; }

    public final void setMacFlags(short value) { macFlags = value; }
}
