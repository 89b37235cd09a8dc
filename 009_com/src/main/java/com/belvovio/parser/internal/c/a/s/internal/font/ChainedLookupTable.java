/*
 * Reads a table at offset by skipping its first two bytes, then reading a 16-bit key, a list of
 * 16-bit lookup indices, and a FeatureTable built from the same offset and that key.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;

public class ChainedLookupTable extends TableBlock {
    private FeatureTable featureTable;
    private GenericList<Integer> lookupIndices = new GenericList<Integer>();

    public ChainedLookupTable(long offset, int key) {
        super(offset, key);
    }

    @Override
    public void read(BinaryReader reader) {
        // Seeks only when the reader is not already at offset + 2, with the sum kept in unsigned
        // 32-bit range.
        if (reader.getPosition() != (((offset & 0xFFFFFFFFL) + 2) & 0xFFFFFFFFL)) {
            reader.seek(((offset & 0xFFFFFFFFL) + 2) & 0xFFFFFFFFL);
        }

        int key = reader.readUInt16() & 0xFFFF;

        this.lookupIndices = readUInt16List(reader);
        this.featureTable = readSubtable(new FeatureTable(offset & 0xFFFFFFFFL, key), reader);
    }
}
