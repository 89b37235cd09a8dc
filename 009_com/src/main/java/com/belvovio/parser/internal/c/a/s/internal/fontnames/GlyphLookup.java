/*
 * Keeps fonts mapped to their codes under one lookup name and picks the best match for a requested
 * code. findGlyph tries an exact code-and-name match first. Unless exact matching is required, it
 * then tries looser matches by code alone, and last of all any stored font. Both private finders
 * scan the entries in map order and report the first hit through a one-element array.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.api.shared.internal.types.TypeCheck;
import com.belvovio.parser.internal.core.api.shared.ms.System.IDisposable;

import java.util.Iterator;

public class GlyphLookup {
    private final String name;
    private final Dictionary<Font2, Integer> glyphs;

    public GlyphLookup(String name) {
        this.name = name;
        this.glyphs = new Dictionary<>();
    }

    public final int size() {
        return this.glyphs.size();
    }

    /**
     * Adding the same font twice keeps only its latest code.
     */
    public final void addGlyph(Font2 glyph) {
        glyphs.set_Item(glyph, glyph.getCode());
    }

    /**
     * Finds the glyph.
     *
     * @param code       The code to look for.
     * @param exactMatch If true, only a glyph matching both the code and the name is returned.
     * @return The glyph.
     */
    public final Font2 findGlyph(int code, boolean exactMatch) {
        Font2[] maxCodeGlyph = new Font2[1];
        if (this.findByCodeAndName(code, this.name, maxCodeGlyph))
            return maxCodeGlyph[0];

        if (exactMatch)
            return null;

        // Each step clears one bit of the original code, not of the previous step's result. Code 6
        // tries 2, 6, 4 and 6 again, then 0, so a font with code 6 but another name is still found
        // at the second step.
        if (this.findByCode(code & ~4, maxCodeGlyph))
            return maxCodeGlyph[0];
        if (this.findByCode(code & ~8, maxCodeGlyph))
            return maxCodeGlyph[0];
        if (this.findByCode(code & ~2, maxCodeGlyph))
            return maxCodeGlyph[0];
        if (this.findByCode(code & ~1, maxCodeGlyph))
            return maxCodeGlyph[0];
        if (this.findByCode(0, maxCodeGlyph))
            return maxCodeGlyph[0];

        // Returns the first key in map order, or null when the lookup holds no fonts.
        Iterator iterator = glyphs.getKeys().iterator();
        try {
            if (!iterator.hasNext())
                return null;
            return (Font2) iterator.next();
        } finally {
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    private boolean findByCode(int code, Font2[] glyph) {
        Iterator iterator = glyphs.getEntries();
        while (iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            if (((Integer) pair.getValue()).intValue() == code) {
                glyph[0] = (Font2) pair.getKey();
                return true;
            }
        }
        return false;

    }

    private boolean findByCodeAndName(int code, String name, Font2[] glyph) {
        Iterator iterator = glyphs.getEntries();
        while (iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            if (((Integer) pair.getValue()).intValue() == code && ((Font2) pair.getKey()).getName().equals(name)) {
                glyph[0] = (Font2) pair.getKey();
                return true;
            }
        }
        return false;
    }
}
