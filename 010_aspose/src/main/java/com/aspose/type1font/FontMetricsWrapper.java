package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 TrueType font metrics.
 */
public class FontMetricsWrapper extends FontMetricsBase {
    private TrueTypeFont font;
    private TextEncodingSettings boundsCache;
    private PointMapper matrixCache;

    /**
     * Separate locks let the bounding box and the font matrix be built without blocking each
     * other.
     */
    private Object boundsLock = new Object();
    private Object matrixLock = new Object();
    @Deprecated
    private CmapSubtable charMap;

    /**
     * font may be null here. Only the first platform 3, encoding 1 (Windows Unicode BMP) subtable
     * is kept. charMap stays null when there is no cmap or no match.
     */
    FontMetricsWrapper(TrueTypeFont font) {
        this.font = font;
        if (font != null && font.getCmap() != null) {
            // Create the character to glyph mapping
            CmapSubtable[] subtables = font.getCmap().getSubtables(3, 1);
            if (subtables != null && ArrayUtil2.wrap(subtables).getLength() > 0) {
                charMap = subtables[0];
            }


        }
    }

    @Deprecated
    double glyphAdvance(char glyph) {
        // Character 0, or a font without that subtable, gives 0. The result is in ems, for example
        // an advance of 1024 with 2048 units per em gives 0.5.
        if (charMap != null && glyph != 0) {
            // Get the glyph id for the unicode.
            int id = charMap.getGlyphIndex(glyph);

            // Return the width
            return ((double) (font.getHmtx().getHMetrics().getMetric(id).getRecord().advanceWidth & 0xffff))
                    / (font.getHead().getUnitsPerEm() & 0xffffffffL);
        }
        return 0;
    }

    /**
     Gets the advance width for the specified glyph.

     @param glyph The glyph.

     @return The advance width.
     */
    @Override
    public double getAdvance(GlyphId glyph) {
        // Ids that are not Glyph go to the base class. Results here are in font units, unlike
        // glyphAdvance, which divides by units per em.
        Glyph tGlyph = ValueConverter.cast(glyph, Glyph.class);
        if (tGlyph != null) {
            double result = 0;

            // With a single horizontal metric, every glyph shares its advance width.
            if (font.getHmtx() != null && font.getHmtx().getHMetrics().getCount() == 1) {
                result = font.getHmtx().getHMetrics().getMetric(0).advanceWidth & 0xffff;
            } else if (font.getHmtx() != null && tGlyph.getIndex() <= font.getHmtx().getHMetrics().getCount() - 1) {
                result = font.getHmtx().getHMetrics().getMetric(tGlyph.getIndex()).advanceWidth & 0xffff;
            } else if (font.getHmtx() != null && font.getHmtx().getHMetrics().getCount() > 0) {
                result = font.getHmtx().getHMetrics().getMetric(font.getHmtx().getHMetrics().getCount() - 1).advanceWidth & 0xffff;
            }
            return result;
        }
        return super.getAdvance(glyph);
    }

    /**
     Gets the maximum distance above the baseline for the tallest glyph in the font.

     @remarks
     Equals to the 'Ascent' field of the 'hhea' table.
     */
    @Override
    public double getAscent() {
        return font.getHhea() != null ? (double) font.getHhea().getAscent() : 0;
    }

    @Override
    public void setAscent(double value) {
        // Setters do nothing when the table is absent. The double is narrowed to short, so 40000.0
        // is stored as -25536.
        if (font.getHhea() != null)
            font.getHhea().setAscent((short) value);
    }

    /**
     Gets the typographic distance above the baseline for the tallest glyph
     in the font.

     @remarks
     Equals to the 'sTypoAscender' field of the 'OS/2' table. If the table
     is absent, the 'Descent' is returned.
     */
    @Override
    public double getTypoAscent() {
        if (font.getOs2() != null)
            return (double) font.getOs2().getTypoAscent();
        return getDescent();
    }

    @Override
    public void setTypoAscent(double value) {
        if (font.getOs2() != null)
            font.getOs2().setTypoAscent((short) value);
    }

    @Override
    public double getTypoDescent() {
        if (font.getOs2() != null)
            return (double) font.getOs2().getTypoDescent();
        return getLineGap(); // Defaults to the line gap.
    }

    /**
     Gets the maximum distance above the baseline for the tallest glyph
     in the font, used for setting the clipping rectangle in the Windows
     operating system.

     @remarks
     Equals to the 'usWinAscent' field of the 'OS/2' table. If the table
     is absent, the 'Descent' is returned.
     */
    @Override
    public double getWinAscent() {
        if (font.getOs2() != null)
            return (double) font.getOs2().getWinAscent();
        return getDescent();
    }

    @Override
    public void setWinAscent(double value) {
        if (font.getOs2() != null)
            font.getOs2().setWinAscent((short) value);
    }

    /**
     Gets the maximum distance below the baseline for the lowest glyph
     in the font.

     @remarks
     Equals to the 'Descent' field of the 'hhea' table.
     */
    @Override
    public double getDescent() {
        return font.getHhea() != null ? (double) font.getHhea().getDescent() : 0;
    }

    @Override
    public void setDescent(double value) {
        if (font.getHhea() != null)
            font.getHhea().setDescent((short) value);
    }

    /**
     Gets the contains the line spacing, the vertical distance between
     the bottom of one line and the top of the next.

     @remarks
     Equals to the 'LineGap' field of the 'hhea' table.
     */
    @Override
    public double getLineGap() {
        return font.getHhea() != null ? (double) font.getHhea().getLineGap() : 0;
    }

    /**
     Gets the bounding box of the font.

     @remarks
     The bounding box is taken from the 'head' table; it is zero
     if the table is absent.
     */
    @Override
    public TextEncodingSettings getBoundingBox() {
        // This is a double-checked lazy build. Once the box is cached, later changes to the 'head'
        // table are not reflected.
        if (boundsCache == null) {
            synchronized (boundsLock) {
                if (boundsCache == null) {
                    if (font.getHead() != null) {
                        boundsCache = new TextEncodingSettings(
                                font.getHead().getXMin(),
                                font.getHead().getYMin(),
                                font.getHead().getXMax(),
                                font.getHead().getYMax());
                    } else {
                        boundsCache = new TextEncodingSettings(0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }
        return boundsCache;
    }

    /**
     Gets the transform matrix for glyphs in the font. The matrix
     is used to apply font-specific scaling to convert
     the glyph coordinates in fonts to the font size.
     */
    @Override
    public PointMapper getFontMatrix() {
        if (matrixCache == null) {
            synchronized (matrixLock) {
                if (matrixCache == null) {
                    // Scales font units to ems. 2048 units per em gives 1/2048 ≈ 0.000488, and a
                    // font without 'head' uses 1000, giving 0.001. The matrix is built once, so a
                    // later setUnitsPerEm does not change it. Zero units per em gives an infinite
                    // scale.
                    matrixCache = new PointMapper(
                            new double[]{
                                    1.0 / (getUnitsPerEm() & 0xffffffffL),
                                    0.0, 0.0,
                                    1.0 / (getUnitsPerEm() & 0xffffffffL),
                                    0.0, 0.0});
                }
            }
        }
        return matrixCache;
    }

    /**
     Gets the distance in font units between two given glyphs (for example, A and T). If the
     'kern' table is absent or contains no kerning pairs, zero is returned.

     @param left  The left glyph.
     @param right The right glyph.
     @return The kerning value.
     */
    @Override
    public double getKerning(GlyphId left, GlyphId right) {
        // Kerning pairs set on this object take precedence. The font's 'kern' table is consulted
        // only when none are set, and 0 is returned when the table has none either.
        if (kerningPairs.size() > 0) {
            return super.getKerning(left, right);
        } else {
            if (font.getKern() != null && font.getKern().getKerningTable().kerningPairs.size() > 0)
                return font.getKern().getKerningTable().getKerning(left, right);
            return 0.0;
        }
    }

    /**
     Gets the number of design units per em.
     */
    @Override
    public long getUnitsPerEm() {
        // 1000 units per em is assumed when the 'head' table is absent.
        if (font.getHead() == null)
            return 1000;
        return font.getHead().getUnitsPerEm();
    }

    @Override
    public void setUnitsPerEm(long value) {
        if (font.getHead() != null)
            font.getHead().setUnitsPerEm(value);
    }

    @Override
    int glyphHash(GlyphId glyph) {
        // Glyph ids are hashed by glyph index, so two Glyph objects with the same index hash
        // alike.
        Glyph tGlyph = ValueConverter.cast(glyph, Glyph.class);
        if (tGlyph != null) {
            return IntConverter.getHashCode(tGlyph.getIndex());
        }
        return glyph.hashCode();
    }
}
