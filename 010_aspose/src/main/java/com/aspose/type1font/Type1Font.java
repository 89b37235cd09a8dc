/*
 * Represents a parsed Type 1 font backed by a FontState. Name and style accessors read and write
 * through that state's charset. The name records, glyph table and encoding are created lazily on
 * first use, each under its own lock. A glyph is decoded on demand by feeding its charstring bytes
 * to a CharStringPathBuilder driven by a Type1Interpreter, which fills a new FontProgram.
 * getStringWidth takes widths from the metrics table for Type1MetricFont instances and from
 * decoded outlines otherwise. Flags are derived from the style text and italic angle.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;

public class Type1Font extends FontBase {
    private FontState fontData;
    private EncodingMap encoding;
    private FontMetrics2 glyphTable;
    private FontDescriptor fontFile;
    /**
     * The single operand buffer used by every getGlyphByIndex call; synchronizing on it lets only
     * one glyph decode at a time per font.
     */
    private GuideValue scratchStack;
    /**
     * Character codes of seac components currently being composed by Type1Interpreter.applySeac,
     * so that a nested seac naming the same codes is skipped.
     */
    private ArrayList activeGlyphs;
    private NameRecord nameRecord;
    private NameRecord altNameRecord;
    /**
     * One lock per lazily created field, so building one of them never waits on another.
     */
    private Object nameLock = new Object();
    private Object altNameLock = new Object();
    private Object encodingLock = new Object();
    private Object glyphTableLock = new Object();


    Type1Font(FontDescriptor fontFile) {
        fontData = new FontState();
        scratchStack = new GuideValue();
        this.fontFile = fontFile;
        activeGlyphs = new ArrayList();
    }

    FontState getFontData() {
        return fontData;
    }

    void setFontData(FontState fontData) {
        this.fontData = fontData;
    }


    ArrayList getActiveGlyphs() {
        return activeGlyphs;
    }

    @Override
    public int getFontType() {
        // Fixed font type number for this class.
        return 1;
    }


    @Override
    public String getFullName() {
        return getFontData().getCharset().getFullName();
    }

    @Override
    public void setFullName(String value) {
        getFontData().getCharset().setFullName(value);
    }


    @Override
    public String getFamilyName() {
        return getFontData().getName();
    }

    @Override
    public void setFamilyName(String value) {
        getFontData().setName(value);
    }

    @Override
    public NameRecord getNameRecord() {
        // Built from the family name at first access and cached, so a later setFamilyName does not
        // change it unless setNameRecord replaces it.
        if (nameRecord == null) {
            synchronized (nameLock) {
                if (nameRecord == null) {
                    nameRecord = new NameRecord(getFamilyName());
                }
            }
        }
        return (this.nameRecord);
    }

    @Override
    public void setNameRecord(NameRecord value) {
        this.nameRecord = value;
    }

    @Override
    public NameRecord getAltNameRecord() {
        if (altNameRecord == null) {
            synchronized (altNameLock) {
                if (altNameRecord == null) {
                    // Built from the same family name as the primary record, with the same
                    // caching.
                    altNameRecord = new NameRecord(getFamilyName());
                }
            }
        }
        return (this.altNameRecord);
    }

    @Override
    public void setAltNameRecord(NameRecord value) {
        this.altNameRecord = value;
    }


    @Override
    public String getStyleName() {
        return getFontData().getCharset().getStyle();
    }

    @Override
    public void setStyleName(String value) {
        getFontData().getCharset().setStyle(value);
    }


    @Override
    public int getFlags() {
        return this.computeFlags();
    }

    @Override
    public int getGlyphCount() {
        // Counts the charstring entries in the font data's path.
        return com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(getFontData().getPath().entries).getLength();
    }

    @Override
    public MetricsTable getGlyphTable() {
        if (glyphTable == null) {
            synchronized (glyphTableLock) {
                if (glyphTable == null) {
                    glyphTable = new FontMetrics2(this);
                }
            }
        }
        return (this.glyphTable);
    }

    @Override
    public GlyphMapper getEncoding() {
        if (encoding == null) {
            synchronized (encodingLock) {
                if (encoding == null) {
                    encoding = new EncodingMap(this);
                }
            }
        }
        return (this.encoding);
    }

    public FontProgram getGlyphByName(String name) {
        FontProgram glyph = null;
        // Unknown names return null without decoding anything.
        if (getFontData().getPath().indexByName.containsKey(name)) {
            glyph = this.getGlyphByIndex((Integer) getFontData().getPath().indexByName.get_Item(name));
        }
        return glyph;
    }

    public FontProgram getGlyphByIndex(int index) {
        // The index is not range-checked here, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        CharStringEntry glyph = getFontData().getPath().entries[index];

        FontProgram result = new FontProgram();
        // The builder is given the outline's lenIV value; the interpreter set below writes into
        // result.
        CharStringPathBuilder recognizer = new CharStringPathBuilder(getFontData().getOutline().getLenIV());

        // Interpreter
        recognizer.setInterpreter(new Type1Interpreter(recognizer, this, result));

        // Execute
        synchronized (scratchStack) {
            try {
                // Loading, executing and clearing all happen inside the lock, and clear runs in
                // finally so the next caller starts with an empty buffer even if execution throws.
                scratchStack.load(glyph.getData());
                recognizer.execute(scratchStack);
            }
            finally {
                scratchStack.clear();
            }
        }

        return result;
    }

    @Override
    public FontProgram getGlyph(GlyphId value) {
        // A GlyphNameRef resolves by name, which gives null if the name is unknown. A Glyph
        // resolves by index. Any other GlyphId throws BinaryIo.
        GlyphNameRef nameRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(value, GlyphNameRef.class);
        if (nameRef != null) {
            return getGlyphByName(nameRef.getName());
        }
        Glyph glyphRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(value, Glyph.class);
        if (glyphRef != null) {
            return getGlyphByIndex(glyphRef.getIndex());
        }
        throw new BinaryIo("Integer Glyph ID is not supported for this font type.");
    }

    @Override
    public GlyphId[] getGlyphNames() {
        // Returns null rather than an empty array when the path or its entries are missing;
        // otherwise one GlyphNameRef per entry, in entry order.
        GlyphId[] glyphs = null;
        if (getFontData().getPath() != null && getFontData().getPath().entries != null) {
            int i = 0;
            glyphs = new GlyphId[com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(getFontData().getPath().entries).getLength()];
            for (CharStringEntry item : getFontData().getPath().entries) {
                glyphs[i] = new GlyphNameRef(item.getName());
                i++;
            }
        }
        return glyphs;
    }

    @Override
    public int getDefaultGlyphId() {
        // Glyph 0 is reported as the default glyph.
        return 0;
    }

    @Override
    public FontDescriptor getFontFile() {
        return fontFile;
    }

    @Override
    public double getStringWidth(String s, double size) {
        // For each character, the default table's candidate names are tried until one yields a
        // width, and the break stops further names; characters with no usable name add nothing.
        // The total is scaled by size over FontConstants2.scale: advances 500 and 250 at size 12
        // give 750 * 12 / 1000 = 9.0.
        double width = 0.0f;
        // Maps names to codes 0 to 255 from the encoding's char map; the code found is passed to
        // getGlyph as a glyph index.
        NameCodeMap reverseMap = ((EncodingMap) this.getEncoding()).getReverseMap();

        for (int i = 0; i < s.length(); i++) {
            int glyphCount = GlyphNames.getDefault().getNameCount(s.charAt(i));
            for (int j = 0; j < glyphCount; j++) {
                String glyphName = GlyphNames.getDefault().getName(s.charAt(i), j);

                // metrics-only font: take the width from the metrics table
                if (this instanceof Type1MetricFont) {
                    double glyphWidth = ((FontMetrics2) this.getGlyphTable()).getAdvance(new GlyphNameRef(glyphName));
                    // A zero advance counts as missing, so the next candidate name is tried.
                    if (glyphWidth != 0) {
                        width += glyphWidth;
                        break;
                    }
                }
                // otherwise measure the glyph outline
                else if (reverseMap.containsKey(glyphName)) {
                    int index = reverseMap.get(glyphName);
                    FontProgram glyph = this.getGlyph(new Glyph(index));
                    if (glyph != null) {
                        width += glyph.getAdvanceWidth();
                        break;
                    }
                }
            }
        }
        return (width * size) / FontConstants2.scale;
    }

    @Override
    public FontConstants createSubset() {
        // Metrics-only fonts cannot be subset and throw StrokeStyle.
        if (this instanceof Type1MetricFont) {
            throw new StrokeStyle("Requested font type subsetting is not supported.");
        }
        return new Type1FontAdapter(this);
    }

    /**
     * Bit 2 is set when the lowercased style contains "bold". Bit 4 is set for a nonzero italic
     * angle or an "italic" or "oblique" substring, but is only checked when the style is non-null.
     * If neither is set the result is 1. Example: "Bold Italic" gives 2 | 4 = 6, and "Regular"
     * with angle 0 gives 1.
     */
    private int computeFlags() {
        int flags = 0;
        String style = getFontData().getCharset().getStyle();
        double italic = getFontData().getCharset().getItalicAngle();
        if (style != null) {
            String styleNormalized = com.aspose.slides.p6a2feef8.convert.StringHelper.toLower(style);
            if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(styleNormalized, "bold") != -1) {
                flags |= 1 << 1;
            }
            if (italic != 0 || com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(styleNormalized, "italic") != -1 || com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(styleNormalized, "oblique") != -1) {
                flags |= 1 << 2;
            }
        }
        if (flags == 0) {
            flags = 1;
        }
        return flags;
    }
}
