/*
 * Represents a Type 1 font known only from its metrics. Names come from the FontMetrics2 glyph
 * table, and flags are derived from the full name and italic angle. Glyph lookups and font-data
 * access throw UnsupportedFontOperationException.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class Type1MetricFont extends Type1Font
{
    Type1MetricFont(FontDescriptor definingDescriptor) {
        super(definingDescriptor);
    }

    @Override
    FontState getFontData() {
        throw new UnsupportedFontOperationException("Metric font doesn't support glyphs retrieval");
    }

    @Override
    void setFontData(FontState value) {
    }

    @Override
    public GlyphMapper getEncoding() {
        return super.getEncoding();
    }

    @Override
    public String getFullName() {
        // getFullName reports the PostScript name, while getStyleName below reports the metrics'
        // full name.
        return ((FontMetrics2) getGlyphTable()).getPostScriptName();
    }

    @Override
    public String getFamilyName() {
        return ((FontMetrics2) getGlyphTable()).getFontFamily();
    }

    @Override
    public String getStyleName() {
        return ((FontMetrics2) getGlyphTable()).getFullName();
    }

    @Override
    public int getFlags() {
        return computeFlags();
    }

    @Override
    public int getGlyphCount() {
        // The count is the number of entries in the encoding's reverse map, or 0 without an
        // encoding. The cast requires the encoding to be an EncodingMap.
        if (getEncoding() != null) {
            return ((EncodingMap) getEncoding()).getReverseMap().getCount();
        }
        return 0;
    }

    @Override
    public FontProgram getGlyphByName(String name) {
        throw new UnsupportedFontOperationException("Metric font doesn't support glyphs retrieval");
    }

    @Override
    public FontProgram getGlyph(GlyphId glyphId) {
        throw new UnsupportedFontOperationException("Metric font doesn't support glyphs retrieval");
    }

    @Override
    public GlyphId[] getGlyphNames() {
        throw new UnsupportedFontOperationException("Metric font doesn't support glyphs retrieval");
    }

    /**
     * "bold" sets 2, and "italic", "oblique" or a nonzero italic angle sets 4. With neither, the
     * result is 1. For "Sans-BoldOblique", lowercased to "sans-boldoblique", flags come to 2 | 4 =
     * 6. A null full name skips both tests even when the angle is nonzero, giving 1.
     */
    private int computeFlags() {
        int flags = 0;
        String fullName = ((FontMetrics2) getGlyphTable()).getFullName();
        double italicAngle = ((FontMetrics2) getGlyphTable()).getItalicAngle();
        if (fullName != null) {
            fullName = StringHelper.toLowerCase(fullName);
            if (StringHelper.indexOf(fullName, "bold") != -1) {
                flags |= 2;
            }
            if (italicAngle != 0.0F || StringHelper.indexOf(fullName, "italic") != -1 || StringHelper.indexOf(fullName, "oblique") != -1) {
                flags |= 4;
            }
        }
        if (flags == 0) {
            flags = 1;
        }
        return flags;
    }
}
