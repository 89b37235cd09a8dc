/*
 * Loads a table by skipping two leading bytes and reading seven 16-bit header fields. It then
 * reads a grid of groupCount groups, each of groupSize pairs, and finally one FeatureTable and two
 * ClassDefTable2 tables at header offsets relative to the table start. Each pair holds up to two
 * LazyRef records read in sequence from the current reader position, so the grid must be read
 * right after the header.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.Collections.Generic.GenericList;

public class SubtableSet extends TableBlock {
    private FeatureTable featureTable;
    private int firstOffset;
    private int secondOffset;
    private ClassDefTable2 firstLookup;
    private ClassDefTable2 secondLookup;
    private int groupCount;
    private int groupSize;
    private GenericList<ItemListHolder> groups = new GenericList<ItemListHolder>();


    public SubtableSet(long offset, int flags) {
        super(offset, flags);
    }

    @Override
    public void load(BinaryReader reader) {
        // Seeks past the two leading bytes only when the reader is not already there.
        if (reader.getPosition() != (2 + (offset & 0xFFFFFFFFL) & 0xFFFFFFFFL)) {
            reader.setPosition(2 + (offset & 0xFFFFFFFFL) & 0xFFFFFFFFL);
        }
        int feature = reader.readUInt16();
        firstOffset = reader.readUInt16();
        secondOffset = reader.readUInt16();
        int first =   reader.readUInt16();
        int second =  reader.readUInt16();
        // Masking to 16 bits keeps both counts in the range 0 to 65535 for the loop bounds.
        groupCount =  reader.readUInt16() & 0xFFFF;
        groupSize =   reader.readUInt16() & 0xFFFF;
        for (int i = 0; i < groupCount; i++) {
            GenericList<PairHolder> group = new GenericList<PairHolder>();
            for (int j = 0; j < groupSize; j++) {
                LazyRef first1 = null;
                // A zero offset means the record is absent, so that side of the pair is stored as
                // null.
                if ((firstOffset & 0xFFFF) != 0) {
                    first1 = ScriptTableBase.readTable(new LazyRef(firstOffset, reader.getPosition(), offset & 0xFFFFFFFFL,
                            true), reader);
                }
                LazyRef second1 = null;
                if ((secondOffset & 0xFFFF) != 0) {
                    second1 = ScriptTableBase.readTable(new LazyRef(secondOffset, reader.getPosition(), offset & 0xFFFFFFFFL,
                            true), reader);
                }
                group.addItem(new PairHolder(first1, second1));
            }
            groups.addItem(new ItemListHolder(group));
        }
        // The header fields feature, first and second are used only here, masked to 16 bits, while
        // firstOffset and secondOffset control the pair records.
        featureTable = ScriptTableBase.readTable(new FeatureTable(offset & 0xFFFFFFFFL, feature & 0xFFFF), reader);
        firstLookup = ScriptTableBase.readTable(new ClassDefTable2(offset & 0xFFFFFFFFL, first & 0xFFFF), reader);
        secondLookup = ScriptTableBase.readTable(new ClassDefTable2(offset & 0xFFFFFFFFL, second & 0xFFFF), reader);
    }
}
