package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.SortedIntMap;
import com.aspose.slides.cmap.CmapFormat2;
import com.aspose.slides.cmap.CmapFormat4;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * A class to maps characters to glyph indices.
 */
public class CharMapper {

    /**
     * Stores the mapping between UTF-16 codepoints and glyph indices.
     */
    private final SortedIntMap charCache = new SortedIntMap();

    /**
     * Stores the mapping between original glyph indices and resulting glyph indices.
     */
    private final SortedIntMap indexCache = new SortedIntMap();

    /**
     * A reference to the font parser.
     */
    private final FontFileKey font;

    /**
     * Indicates whether the whole font is preloaded.
     */
    private boolean preloaded;

    /**
     * Initializes a new instance of the {@link CharMapper} class.
     *
     * @param font           The font.
     * @param symbolFont     Symbol font
     * @param wholeLoaded    Whole font was loaded
     */
    public CharMapper(FontFileKey font, boolean symbolFont, boolean wholeLoaded) {
        this.font = font;
        this.preloaded = wholeLoaded;

        if (font.isOpenType()
                || symbolFont)
        {
            initCharCache();
        } else {
            getGlyphIndex('\uffff');
        }
    }

    /**
     * Initializes a new instance of the {@link CharMapper} class.
     *
     * @param font       The font.
     * @param symbolFont Symbol font
     */
    public CharMapper(FontFileKey font, boolean symbolFont) {
        this(font, symbolFont, false);
    }

    /**
     * Gets the glyph index.
     *
     * @param ch The character.
     * @return The glyph index.
     */
    public int getGlyphIndex(char ch) {
        // A cached entry is returned as stored, including entries that initCharCache filled with
        // original glyph indices.
        Object glyphIndex = charCache.get(ch);
        if (glyphIndex != null) {
            return ((Integer) glyphIndex).intValue();
        }

        GlyphInfo glyph = font.getCmap().getGlyphOrDefault(ch);
        int subsetGlyphIndex;

            /*
             * Characters with zero advance width outside the combining diacritical marks range
             * get no glyph.
             */
        if ((glyph.getAdvanceWidth() == 0) && (ch < 0x0300 || ch > 0x036F)) {
            // No glyph is reported as -1, and it is never cached, so every later call for such a
            // character repeats the cmap lookup.
            return -1;
        }

        // Characters that share an original glyph share one subset index, so each glyph is written
        // once.
        Object subsetIndex = indexCache.get(glyph.getGlyphIndex());
        if (subsetIndex != null) {
            subsetGlyphIndex = ((Integer) subsetIndex).intValue();
            charCache.insert(ch, subsetGlyphIndex);
        } else {
            // Subset indices are handed out densely in first-use order: the map's size before
            // insertion becomes the new index, so glyphs 37, 12 and 37 get 0, 1 and 0.
            subsetGlyphIndex = indexCache.size();
            indexCache.insert(glyph.getGlyphIndex(), subsetGlyphIndex);
            charCache.insert(ch, subsetGlyphIndex);
        }

        return subsetGlyphIndex;
    }

    /**
     * Writes the subset font.
     *
     * @param fontStream The destination stream.
     * @param hinted     Indicates whether the resulted subset fond should
     *                   contain instructions.
     */
    public void writeFont(SeekableStream fontStream, boolean hinted) {
        writeFontSubset(fontStream, hinted, false);
    }

    public void writeFontSubset(SeekableStream fontStream, boolean hinted, boolean removeTables) {
        FontParser parser = new FontParser();
        // A preloaded OpenType font is copied whole and both caches are ignored. Every other font
        // is written as a subset built from the caches.
        if (this.font.isOpenType() && preloaded)
            parser.writeWhole(this.font, fontStream);
        else
            parser.writeSubset(this.font, this.charCache, this.indexCache, fontStream, hinted, removeTables);
    }

    /**
     * Gets the glyph map.
     *
     * @return The map of resulted glyphs.
     */
    public Hashtable getGlyphMap() {
        return new FontParser().collectMappings(font, this.indexCache, this.font.getWidth());
    }

    /**
     * Gets the char cache.
     *
     * @return The char cache.
     */
    public SortedIntMap getCharCache() {
        return this.charCache;
    }


    /**
     * Gets the font file fileFontKey class.
     *
     * @return The font key.
     */
    public FontFileKey getFont() {
        return this.font;
    }

    /**
     * Initializes the character cache.
     */
    private void initCharCache() {
        CmapFormat4 sym4 = ValueConverter.cast(font.getMetrics().findPreferredSubtable(), CmapFormat4.class);

        if (sym4 != null) {
            int segCount = sym4.getSegCount();
            for (int i = 0; i < segCount; i++) {
                int startCode = sym4.getStartCodes()[i];
                int endCode = sym4.getEndCodes()[i];
                for (int code = startCode; code <= endCode; code++) {
                    char ch = (char) code;
                    GlyphInfo glyph = font.getCmap().getGlyphOrDefault(ch);
                    // This stores the original glyph index, not a subset index, and indexCache is
                    // left untouched.
                    charCache.insert(ch, glyph.getGlyphIndex());
                }
            }
        } else {
            CmapFormat2 sym2 = ValueConverter.cast(font.getMetrics().findPreferredSubtable(), CmapFormat2.class);
            if (sym2 != null) {
                for (char ch = 0; ch < 0xFFFF; ch++) {
                    int idx = sym2.getGlyphIndex(ch);
                    charCache.insert(ch, idx);
                }
            }
        }
    }
}
