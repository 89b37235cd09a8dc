/*
 * Holds a list of glyph IDs read from a fixed offset, alongside the class sequence definition
 * given at construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;

class ClassSequenceRecord extends ReadableRecord {

    private Future2<Integer> glyphIds;
    private ClassSequence classDef;

    public ClassSequenceRecord(long offset, long length, ClassSequence definition) {
        super(offset, length);
        classDef = definition;
    }

    @Override
    public void read(BigEndianReader reader) {
        // Seeking to the stored offset first makes the read independent of where earlier records
        // left the reader.
        reader.seek(ValueConverter.castToLong(offset, 10));
        glyphIds = readIntList(reader);
    }

}
