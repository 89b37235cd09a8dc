/*
 * Serializes the font's tables into one sfnt file image and writes it to the output stream.
 * writeFont builds a TableRecord per known tag, keeps the present tables whose tags appear in the
 * font's table names, then writes the offset table, one directory entry per kept table, and the
 * table data in that same order. When head is written, its checksum adjustment is zeroed and
 * recomputed over the whole image before output.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.engine.port.shared.internal.operators.Operators;
import com.belvovio.parser.internal.engine.port.shared.ms.System.Disposable;
import com.belvovio.parser.internal.engine.port.shared.ms.System.StringComparer;
import com.belvovio.parser.internal.engine.port.shared.ms.System.StringHelper;

import java.util.Iterator;

public class OpenTypeFontWriter extends FontSaver {
    @Override
    public void writeFont() {
        OccurrenceItemId font = (OccurrenceItemId) this.font;

        // Output is built in memory first because the head checksum adjustment depends on the
        // checksum of the finished image and is patched afterwards.
        MemoryStream mstream = new MemoryStream();
        FontBinaryWriter writer = new FontBinaryWriter(mstream, false);

        try {
            Dictionary<String, TableRecord> tables = new Dictionary<String, TableRecord>();
            GenericList<TableRecord> ordered = new GenericList<TableRecord>();

            tables.addItem("cvt", createTableRecord("cvt", font.getTableDirectory().getCvtTable()));
            tables.addItem("fpgm", createTableRecord("fpgm", font.getTableDirectory().getFpgmTable()));
            tables.addItem("glyf", createTableRecord("glyf", font.getTableDirectory().getGlyfTable()));
            tables.addItem("head", createTableRecord("head", font.getTableDirectory().getHeadTable()));
            tables.addItem("hhea", createTableRecord("hhea", font.getTableDirectory().getHheaTable()));
            tables.addItem("hmtx", createTableRecord("hmtx", font.getTableDirectory().getHmtxTable()));
            tables.addItem("loca", createTableRecord("loca", font.getTableDirectory().getLocaTable()));
            tables.addItem("maxp", createTableRecord("maxp", font.getTableDirectory().getMaxpTable()));
            tables.addItem("prep", createTableRecord("prep", font.getTableDirectory().getPrepTable()));
            tables.addItem("name", createTableRecord("name", font.getTableDirectory().getNameTable()));
            tables.addItem("cmap", createTableRecord("cmap", font.getTableDirectory().getCmapTable()));
            tables.addItem("post", createTableRecord("post", font.getTableDirectory().getPostTable()));
            tables.addItem("OS/2", createTableRecord("OS/2", font.getTableDirectory().getOs2Table()));

            // keys collects the tags found both in tables and in the font's tableNames, compared
            // ordinally; tags the writer does not build are ignored.
            final Dictionary2<String, String> keys = new Dictionary2<String, String>(StringComparer.getOrdinal());

            Iterator nameIterator = font.getTableDirectory().tableNames.getEnumerator();

            try {
                while (nameIterator.hasNext()) {
                    String tableName = (String) nameIterator.next();
                    Iterator<String> enumerator = tables.getKeys().keyIterator();

                    try {
                        while (enumerator.hasNext()) {
                            String key = enumerator.next();

                            if (StringHelper.areEqual(key, tableName)) {
                                keys.addItem(key, key);
                            }
                        }
                    } finally {
                        if (Operators.is(enumerator, Disposable.class)) {
                            ((Disposable) enumerator).dispose();
                        }
                    }
                }
            } finally {
                if (Operators.is(nameIterator, Disposable.class)) {
                    ((Disposable) nameIterator).dispose();
                }
            }

            {
                Iterator<KeyValuePair<String, String>> enumKeys = keys.getEntryEnumerator();

                try {
                    while (enumKeys.hasNext()) {
                        final TableRecord record = tables.get_Item(enumKeys.next().getKey());

                        // Records whose table was null carry no data and get neither a directory
                        // entry nor bytes.
                        if (record.hasTable) {
                            ordered.addItem(record);
                        }
                    }
                } finally {
                    if (Operators.is(enumKeys, Disposable.class)) {
                        ((Disposable) enumKeys).dispose();
                    }
                }
            }

            // Table data starts after the 12-byte offset table and one 16-byte entry per table;
            // with 13 tables that is 12 + 208 = 220.
            long offset = 12 + (16 * ordered.size()) & 0xFFFFFFFFL;

            // 65536 is 0x00010000, the sfnt version that opens the offset table.
            writer.writeUInt32(65536L);
            writer.writeUInt16(ordered.size() & 0xFFFF);

            // ordered holds at most the 13 records built above, so the index stays inside
            // FLOOR_LOG2.
            int cmp = FLOOR_LOG2[ordered.size()];

            // These are searchRange, entrySelector and rangeShift; for 13 tables cmp is 3, giving
            // 8 * 16 = 128, then 3, then (13 - 8) * 16 = 80.
            writer.writeUInt16(((1 << (cmp & 0xFFFF)) * 16) & 0xFFFF);
            writer.writeUInt16(cmp);

            writer.writeUInt16(((ordered.size() - (1 << (cmp & 0xFFFF))) * 16) & 0xFFFF);

            {
                Iterator<TableRecord> enumerator = ordered.getEnumerator();

                try {
                    while (enumerator.hasNext()) {
                        final TableRecord record = enumerator.next();
                        final String tag = record.tag;
                        // "os/2" is written as "OS/2", and a three-letter tag such as "cvt" gets
                        // one trailing space, giving "cvt ".
                        String tagName = "os/2".equals(tag) ? "OS/2" : tag;

                        if (tagName.length() != 4) {
                            tagName = StringHelper.concatAll(tagName, " ");
                        }

                        writer.writeTag(tagName);
                        // Each entry holds the tag, record.offset as filled by writeTable, the
                        // running file offset of the table's bytes, and record.length.
                        writer.writeUInt32(record.offset);
                        writer.writeUInt32(offset);
                        writer.writeUInt32(record.length);

                        // The running offset advances by the length of the data array the next
                        // loop writes, not by record.length.
                        offset = (offset + (record.data.length & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                    }
                } finally {
                    if (Operators.is(enumerator, Disposable.class)) {
                        ((Disposable) enumerator).dispose();
                    }
                }
            }

            // p stays 0 unless head is written; the header alone is 12 bytes, so a real head
            // position is never 0.
            long p = 0;

            {
                Iterator<TableRecord> enumerator = ordered.getEnumerator();

                try {
                    while (enumerator.hasNext()) {
                        final TableRecord record = enumerator.next();

                        if ("head".equals(record.tag)) {
                            // Taken before head's bytes are written: the position where its data
                            // starts plus the head table's own offset value.
                            p = writer.getStreamPosition() + font.getTableDirectory().getHeadTable().offset;
                        }

                        writer.writeBytes(record.data);
                    }
                } finally {
                    if (Operators.is(enumerator, Disposable.class)) {
                        ((Disposable) enumerator).dispose();
                    }
                }
            }

            mstream.close();

            byte[] data = mstream.toArray();

            if (p != 0) {
                // reset checksumAdjustment
                for (int i = 0; i < 4; i++) {
                    // The four bytes at p are cleared so the old adjustment does not enter the
                    // checksum computed next.
                    data[(int) (p + i)] = 0;
                }

                // The adjustment is 0xB1B0AFBA minus the 32-bit checksum of the whole image, kept
                // unsigned by the mask.
                long ca = (0xB1B0AFBAL - (FontTable.checksum(data) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

                MemoryStream m1 = new MemoryStream(data);
                try {
                    m1.setPosition(p);

                    FontBinaryWriter w1 = new FontBinaryWriter(m1, false);
                    try {
                        w1.writeInt32(ca);
                    } finally {
                        if (w1 != null) {
                            w1.dispose();
                        }
                    }

                    m1.close();
                } finally {
                    if (m1 != null) {
                        m1.dispose();
                    }
                }
            }

            stream.write(data, 0, data.length);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Creates a table record.
     *
     * @param tagName the tag name
     * @param table   the table
     * @return the table record
     */
    private static TableRecord createTableRecord(String tagName, FontTable table) {
        // With a null table the record keeps its tag, null data, zero length and offset, and
        // hasTable false.
        TableRecord result = new OpenTypeFontWriter.TableRecord();

        result.tag = tagName;

        if (table != null) {
            result.hasTable = true;
            // writeTable returns its results through single-element arrays used as out parameters,
            // copied back into the record afterwards.
            byte[][] data = new byte[][] { result.data };
            long[] length = new long[] { result.length };
            long[] offset = new long[] { result.offset };

            table.writeTable(data, length, offset);

            result.data = data[0];
            result.length = length[0];
            result.offset = offset[0];
        }

        return result;
    }

    private static class TableRecord {
        public String tag;
        public boolean hasTable = false;
        public byte[] data;
        public long offset = 0;
        public long length = 0;

        /**
         * Instantiates a new Table record.
         */
        public TableRecord() {
            data = null;
            tag = null;
        }
    }

    /**
     * Floor of the base-2 logarithm for counts 0 through 20, with 0 mapped to 0, used for
     * entrySelector.
     */
    public static final int[] FLOOR_LOG2 = new int[] {
            0, // 0
            0, // 1
            1, // 2
            1, // 3
            2, // 4
            2, // 5
            2, // 6
            2, // 7
            3, // 8
            3, // 9
            3, // 10
            3, // 11
            3, // 12
            3, // 13
            3, // 14
            3, // 15
            4, // 16
            4, // 17
            4, // 18
            4, // 19
            4  // 20
    };
}
