/*
 * Reads, from this table's offset, a count-driven list of 16-bit indices followed by pairs of
 * 16-bit values, then passes the pairs and the count to validateSequenceIndices.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

public class ClassDefTable extends RuleTable {
    private int count;
    private GenericList<GlyphPair> records = new GenericList<GlyphPair>();
    private GenericList<Integer> indices = new GenericList<Integer>();

    @Override
    public void readFrom(BinaryReader reader) {

        reader.seek(this.offset & 0xffffffffL);

        this.count = reader.readUInt16() & 0xffff;
        final int recCount = reader.readUInt16() & 0xffff;

        // Reads count minus one indices, so a count of 0 or 1 reads none.
        for (int i = 0; i < this.count - 1; i++) {
            this.indices.addItem(reader.readUInt16());
        }

        for (int i = 0; i < recCount; i++) {
            int first = reader.readUInt16();
            int second = reader.readUInt16();

            records.addItem(new GlyphPair(first, second));
        }

        this.validateSequenceIndices(records, this.count);
    }

}
