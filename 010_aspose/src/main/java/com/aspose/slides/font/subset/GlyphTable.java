package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.binaryio.SymbolFontUtil;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

/**
 * Represents a table of glyphs.
 */
public class GlyphTable {

    /**
     * The glyphs.
     */
    private final Hashtable glyphs;

    /**
     * The missing glyph.
     */
    private GlyphInfo missingGlyph;

    /**
     * When set, a failed lookup retries once with the counterpart code between symbol and regular
     * characters.
     */
    private boolean unicodeFallback;


    /**
     * Initializes a new instance of the {@link GlyphTable} class.
     *
     * @param unicodeFallback Whether symbol and regular character codes are tried as fallbacks.
     */
    public GlyphTable(boolean unicodeFallback)
    {
        glyphs = new Hashtable();
        this.unicodeFallback = unicodeFallback;
    }

    /**
     * Gets the glyph.
     *
     * @param key The key.
     * @return The glyph.
     */
    public GlyphInfo getGlyph(char key) {
        GlyphInfo glyph = (GlyphInfo) glyphs.get_Item(key);
        if(glyph != null)
            return glyph;
        if (unicodeFallback)
        {
            // The retry can still return null, and only one counterpart is tried.
            if (SymbolFontUtil.isSymbolChar(key))
                return (GlyphInfo) glyphs.get_Item(SymbolFontUtil.fromSymbolChar(key));
            else
                return (GlyphInfo) glyphs.get_Item(SymbolFontUtil.toSymbolChar(key));
        }
        else
            return null;
    }


    public void putGlyph(char key, GlyphInfo value) {
        glyphs.set_Item(key, value);
    }

    /**
     * Gets the count of glyphs.
     *
     * @return The count of glyphs.
     */
    public int getGlyphCount() {
        return glyphs.size();
    }

    /**
     * Adds a glyph to the table.
     *
     * @param glyph The glyph.
     */
    public void addGlyph(GlyphInfo glyph) {
        // A glyph with an existing code replaces the earlier one.
        glyphs.set_Item(glyph.getCode(), glyph);
    }

    /**
     * Finds the glyph by index.
     *
     * @param index The index.
     * @return The glyph.
     */
    public GlyphInfo findGlyphByIndex(int index) {
        // This is a linear scan that returns the first glyph with the index. With no match it
        // returns the default glyph rather than null.
        for (GlyphInfo glyph : (ICollection<GlyphInfo>) glyphs.getValues()) {
            if (glyph.getGlyphIndex() == index) {
                return glyph;
            }
        }

        return getDefaultGlyph();
    }

    /**
     * Gets fallback glyph.
     *
     * @return The fallback glyph.
     */
    public GlyphInfo getMissingGlyph() {
        return missingGlyph;
    }

    /**
     * Sets the fallback glyph.
     *
     * @param value The value.
     */
    public void setMissingGlyph(GlyphInfo value) {
        missingGlyph = value;
    }

    /**
     * Tries to find the glyph or return default glyph.
     *
     * @param key The key.
     * @return Glyph info.
     */
    public GlyphInfo getGlyphOrDefault(char key) {
        GlyphInfo glyph = getGlyph(key);
        if (glyph != null) {
            return glyph;
        }

        return getDefaultGlyph();
    }

    /**
     * Gets the default glyph.
     *
     * @return The default glyph.
     */
    private GlyphInfo getDefaultGlyph() {
        // The fallback order is the missing glyph, then the space glyph, then an exception, so
        // getGlyphOrDefault never returns null.
        if (missingGlyph != null) {
            return missingGlyph;
        }
        GlyphInfo glyph = getGlyph(' ');
        if (glyph != null) {
            return glyph;
        } else {
            throw new ApplicationException("Cannot find a glyph for this character code.");
        }
    }
}
