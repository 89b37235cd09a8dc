package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;

/**
 * The type Glyph name index.
 */
public abstract class GlyphNameIndex {
    /**
     * Each name maps to the full array of glyph ids it was registered with; lookups by name use
     * only the first entry.
     */
    private final Dictionary<String, int[]> glyphIdsByName = new Dictionary<String, int[]>();
    /**
     * Reverse index from a glyph id to every name mapped onto it, in registration order.
     */
    private final Dictionary<Integer, GenericList<String>> namesByGlyphId = new Dictionary<Integer, GenericList<String>>();

    /**
     * Gets glyph id.
     *
     * @param name the name
     * @return the glyph id
     */
    public int getGlyphId(String name) {
        // Unknown names give glyph id 0. A name registered with an empty index array would fail
        // here, since element 0 is read.
        return glyphIdsByName.containsKey(name) ? glyphIdsByName.get_Item(name)[0] : 0;
    }

    /**
     * Gets glyph names.
     *
     * @param glyphId the glyph id
     * @return the glyph names
     */
    public String[] getGlyphNames(int glyphId) {
        // An unmapped glyph id yields the single name ".notdef" rather than an empty array.
        return namesByGlyphId.containsKey(glyphId)
                ? namesByGlyphId.get_Item(glyphId).toArray(new String[0])
                : new String[] { ".notdef" };
    }

    /**
     * Map glyph names.
     *
     * @param name     the name
     * @param indeces  the indeces
     */
    public final void mapGlyphNames(String name, int... indeces) {
        // Re-registering a name replaces its id array, but names already added to the reverse
        // lists stay there.
        glyphIdsByName.set_Item(name, indeces);

        for (int index : indeces) {
            if (!namesByGlyphId.containsKey(index)) {
                namesByGlyphId.addItem(Integer.valueOf(index), new GenericList<String>());
            }

            namesByGlyphId.get_Item(index).addItem(name);
        }
    }
}
