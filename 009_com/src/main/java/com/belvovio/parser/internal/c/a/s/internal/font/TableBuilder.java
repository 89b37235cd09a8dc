package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.MemoryStream;

/**
 * Builds table data from appended chunks.
 */
class TableBuilder {
    private GenericList<Integer> offsets = new GenericList<Integer>();
    private MemoryStream data;
    private int length = 0;
    private byte type = 0;

    /**
     * Instantiates a new simple table builder.
     *
     * @param t the t
     */
    public TableBuilder(byte t) {
        data = new MemoryStream();
        type = t;
    }

    /**
     * Append data.
     *
     * @param table the table
     */
    public final void appendData(byte[] table) {
        // The first append seeds offset 0. Each append then records the cumulative end: chunks of
        // 10 and 6 bytes give offsets 0, 10, 16 and a count of 2.
        if (offsets.size() == 0) {
            offsets.addItem(0);
        }

        data.write(table, 0, table.length);
        length += table.length;

        offsets.addItem(length);
    }

    /**
     * Build table data.
     *
     * @return the table data
     */
    public final GlyphTableData build() {
        final GlyphTableData table = new GlyphTableData();

        // The stream is closed, so no chunks may be appended after building.
        data.close();

        table.setData(data.toArray());
        // One fewer than the offsets; with no appends this is -1.
        table.setCount(offsets.size() - 1);
        table.setOffsets(ListUtils.toArray(offsets));
        table.setType(type);

        return table;
    }
}
