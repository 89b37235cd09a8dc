/*
 * Base for tables placed relative to a parent: load sets offset from its two arguments and then
 * calls read. validateSequenceIndeces checks that each record's sequence index falls inside the
 * input glyph count.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.port.shared.internal.operators.Operators;
import com.belvovio.parser.internal.engine.port.shared.ms.System.Disposable;
import com.belvovio.parser.internal.engine.port.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * The type Rule table.
 */
public abstract class RuleTable extends ScriptTableBase {

    public RuleTable() {
        super(0L);
    }

    public final void load(long parentOffset, long length, BinaryReader reader) {
        // A zero second argument throws FontFormatException2 before offset changes or anything is
        // read.
        if (length == 0) {
            throw new FontFormatException2("Trying to load table with zero offset");
        }

        // Example: parentOffset 0x200 and length 0x40 set offset to 0x240, masked to unsigned 32
        // bits.
        offset = (parentOffset + length) & 0xFFFFFFFFL;

        read(reader);
    }

    /**
     * Validate sequence indeces.
     *
     * @param seqRecords  the seq records
     * @param glyphsCount the glyphs count
     */
    public static void validateSequenceIndeces(GenericList<GlyphPair> seqRecords, int glyphsCount) {
        Iterator iterator = seqRecords.getEnumerator();

        try {
            while (iterator.hasNext()) {
                // The index is read as unsigned 16-bit; with glyphsCount 3, index 3 throws while 2
                // passes, glyphsCount 0 makes every record throw, and an empty list passes.
                if ((((GlyphPair) iterator.next()).getSequenceIndex() & 0xFFFF) > glyphsCount - 1) {
                    throw new FontFormatException2(StringHelper.concatAll("Incorrect sequence index in rule table", " exceeds input glyph count"));
                }
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
