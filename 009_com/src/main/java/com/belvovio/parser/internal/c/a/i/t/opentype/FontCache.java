/*
 * Keeps FontFace objects for one key, stored by their font index. It answers lookups either
 * exactly or through a chain of fallbacks. The fallbacks end at index 0 and then at whichever
 * stored font the value cursor yields first.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;

class FontCache {
    private final String key;
    private final Hashtable2 fontsByIndex;

    FontCache(String key) {
        this.key = key;
        this.fontsByIndex = new Hashtable2();
    }

    void add(FontFace font) {
        this.fontsByIndex.put(font.getFontIndex(), font);
    }

    /**
     * For index 13 (binary 1101), a non-strict lookup tries 13, 9, 5, 13 again, 12 and then 0.
     * Masking a bit that is already clear repeats an earlier lookup.
     */
    FontFace findFont(int index, boolean strict) {
        FontFace font;

        font = (FontFace)this.fontsByIndex.get(index);
        if (font != null)
            return font;

        // Strict callers get null on a miss and never receive a substituted font.
        if (strict)
            return null;

        // Not found: retry with single bits cleared, then index 0, then any stored font.
        font = (FontFace)this.fontsByIndex.get(index & ~4);
        if (font != null)
            return font;

        font = (FontFace)this.fontsByIndex.get(index & ~8);
        if (font != null)
            return font;

        font = (FontFace)this.fontsByIndex.get(index & ~2);
        if (font != null)
            return font;

        font = (FontFace)this.fontsByIndex.get(index & ~1);
        if (font != null)
            return font;

        font = (FontFace)this.fontsByIndex.get(0);
        if (font != null)
            return font;

        // This step returns null only when the table holds no fonts.
        Cursor cursor = this.fontsByIndex.getValueCollection().iterator();
        if (cursor.hasNext())
            font = (FontFace)cursor.next();
        return font;
    }
}
