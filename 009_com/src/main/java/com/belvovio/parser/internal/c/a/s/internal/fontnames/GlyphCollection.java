/*
 * Holds glyph ranges keyed by their start index and resolves character codes to them, with a
 * fallback chain when a code is missing. In symbolic mode a missed code is retried once after
 * SymbolCodes maps it, using the special mapping when isSpecial holds. getGlyphOrDefault and
 * getGlyphByIndex fall back to a default. That default is the explicitly set glyph, then the glyph
 * for code 0x20, then a range built from the first stored glyph.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.core.api.shared.exceptions.SerializationException;
import com.belvovio.parser.internal.core.api.shared.internal.encoding.SymbolCodes;
import com.belvovio.parser.internal.core.api.shared.internal.types.TypeCheck;
import com.belvovio.parser.internal.core.api.shared.ms.System.IDisposable;

import java.util.Iterator;

public class GlyphCollection {
    private final Dictionary<Integer, GlyphClassRange> glyphsByCode;
    private GlyphClassRange defaultGlyph;
    private boolean symbolic;

    public GlyphCollection(boolean symbolic) {
        this.glyphsByCode = new Dictionary<Integer, GlyphClassRange>();
        this.symbolic = symbolic;
    }

    public final GlyphClassRange findGlyph(int code) {
        GlyphClassRange[] holder = {null};
        boolean found = this.glyphsByCode.tryGetValue(code, holder);
        GlyphClassRange result = holder[0];

        if (found)
            return result;

        // Only one remapped lookup is made, and its result is returned whether or not it found
        // anything; non-symbolic collections return null straight away.
        if (this.symbolic) {
            if (SymbolCodes.isSpecial(code)) {
                holder[0] = result;
                this.glyphsByCode.tryGetValue((int) SymbolCodes.mapSpecialCode(code), holder);
                result = holder[0];
            } else {
                holder[0] = result;
                this.glyphsByCode.tryGetValue((int) SymbolCodes.mapCode(code), holder);
                result = holder[0];
            }

            return result;
        }

        return null;
    }

    /**
     * A glyph whose start index is already present replaces the earlier one.
     */
    public final void addGlyph(GlyphClassRange glyph) {
        this.glyphsByCode.set_Item(glyph.getStartIndex(), glyph);
    }

    public final void setDefaultGlyph(GlyphClassRange glyph) {
        this.defaultGlyph = glyph;
    }

    public final GlyphClassRange getGlyphOrDefault(int code) {
        GlyphClassRange glyph = this.findGlyph(code);
        return glyph != null ? glyph : this.getDefaultGlyph();
    }

    /**
     * Linear scan in map order, so the first range whose end index equals index wins; with no
     * match the default chain is used.
     */
    public final GlyphClassRange getGlyphByIndex(int index) {
        Iterator iterator = this.glyphsByCode.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                GlyphClassRange record = (GlyphClassRange) iterator.next();
                if (record.getEndIndex() == index)
                    return record;
            }
        } finally {
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        return this.getDefaultGlyph();
    }

    private GlyphClassRange getDefaultGlyph() {
        if (this.defaultGlyph != null)
            return this.defaultGlyph;

        // try the space (0x20) glyph
        GlyphClassRange glyph = this.findGlyph(0x20);
        if (glyph != null)
            return glyph;

        // Only this last fallback is cached; the 0x20 glyph is looked up again on each call, and
        // an empty collection throws SerializationException.
        Enumerator it = this.glyphsByCode.getValues().iterator();
        GlyphClassRange first = it.hasNext() ? (GlyphClassRange) it.next() : null;
        if (first != null) {
            this.defaultGlyph = new GlyphClassRange(50, 0, first.getGlyphId(), first.getClassValue());
            return this.defaultGlyph;
        }

        throw new SerializationException("Cannot find a glyph for this character code.");
    }
}
