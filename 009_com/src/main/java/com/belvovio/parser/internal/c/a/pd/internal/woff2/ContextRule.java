/*
 * Reads one context rule at its offset: a glyph count, a lookup record count, the input class
 * sequence, then the sequence and lookup index pairs. It then checks those records against the
 * glyph count. ContextLookupApplier uses the input sequence for matching and the records to run
 * nested lookups.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;

class ContextRule extends ContextRuleBase {

    private int glyphCount;
    private Future2<SequenceLookupRecord> lookupRecords = new Future2<SequenceLookupRecord>();
    private Future2<Integer> inputSequence = new Future2<Integer>();

    public int getGlyphCount() {
        return glyphCount;
    }

    public int getRecordCount() {
        return lookupRecords.size();
    }

    public SequenceLookupRecord getRecord(int recordIndex) {
        return lookupRecords.get_Item(recordIndex);
    }

    /**
     * Builds a new int array on each call, so callers may change it without affecting the rule.
     */
    public int[] getInputSequence() {
        int[] res = new int[inputSequence.size()];
        for (int i = 0; i < inputSequence.size(); i++)
            res[i] = inputSequence.get_Item(i);

        return res;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(ValueConverter.castToLong(offset, 10));

        glyphCount = ValueConverter.castToInt(reader.readUInt16(), 8);
        int lookupRecordCount = ValueConverter.castToInt(reader.readUInt16(), 8);
        // Only glyphCount - 1 values are stored because the first glyph is matched separately;
        // glyphCount 3 reads two values, and 0 or 1 reads none.
        for (int i = 0; i < glyphCount - 1; i++) {
            inputSequence.addItem(reader.readUInt16());
        }

        for (int i = 0; i < lookupRecordCount; i++) {

            // Each record is two unsigned 16-bit values read in order: the position within the
            // input sequence, then the lookup list index.
            int sequenceIndex = reader.readUInt16();
            int lookupListIndex = reader.readUInt16();
            lookupRecords.add(new SequenceLookupRecord(sequenceIndex, lookupListIndex));
        }
        // Validation runs only after all records are read, against the full glyph count.
        validateRecords(lookupRecords, glyphCount);
    }


    ContextRule newInstance() {
        return new ContextRule();
    }

    @Override
    ContextRuleBase createInstance() {
        return newInstance();
    }
}
