/*
 * Keeps a two-way mapping between character codes and CID values. `codeToGlyph` holds one value
 * per code, and `glyphToCodes` collects every code added for a value. `addMapping` updates both
 * tables and then calls `writeToFont`, except that while `suspended` it drops codes the root
 * `cMap` does not already contain. Lookups of unknown input return an empty list or 0 rather than
 * failing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.Collections.Generic.List;

public class CharCodeMap extends CMapWriterBase implements CharCodeLookup {
    public final Dictionary<Long, Integer> codeToGlyph = new Dictionary<>();
    final Dictionary<Integer, List<Long>> glyphToCodes = new Dictionary<>();

    public CharCodeMap(CMap root) {
        super(root);
    }

    @Override
    public boolean containsCode(long code) {
        return this.codeToGlyph.containsKey(code);
    }

    @Override
    public List<Long> getCodesOfCid(int cid) {
        // `tryGetValue` reports its result through the first slot of this one-element array,
        // standing in for an out parameter.
        List[] holder = {null};
        boolean result = this.glyphToCodes.tryGetValue(Integer.valueOf(cid), holder);
        List codes = holder[0];

        // An unknown cid yields a fresh empty list, so callers never receive null.
        if (result)
            return codes;
        else
            return new List<Long>();
    }

    public void addMapping(long src, int dest) {
        // While suspended, only codes already known to the root map are accepted
        if (suspended && !cMap.containsCode(src)) {
            return;
        }

        codeToGlyph.set_Item(src, dest);

        // A value's list is created on its first code, so every key in `glyphToCodes` has a list.
        if (!glyphToCodes.containsKey(dest))
            glyphToCodes.set_Item(dest, new List<Long>());
        glyphToCodes.get_Item(dest).addItem(src);

        // Runs only after both tables hold the new pair, so whatever it writes sees the completed
        // mapping.
        writeToFont();
    }

    @Override
    public int getDigitCount(long code) {
        Integer[] res = {0};
        boolean result = codeToGlyph.tryGetValue(code, res);
        int value = res[0];
        // Absent codes give 0, so a stored 0 and a missing code look the same to callers.
        return result ? value : 0;
    }

    @Override
    public List<Long> getCodes() {
        // A new list is built from the keys on each call.
        return new List<Long>(codeToGlyph.getKeys());
    }

    @Override
    public int getCount() {
        return codeToGlyph.getKeys().size();
    }
}
