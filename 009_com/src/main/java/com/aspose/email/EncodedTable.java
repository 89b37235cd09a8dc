/*
 * Parses a table made of a 66-byte TableHeader2 followed by size-prefixed compressed blocks. Once
 * decompressed, the data holds index entries, chunk headers, a string table and 16-bit values. The
 * constructor reads only the header and the first block size, and records where the data starts.
 * loadEntries must later be called with the same reader: it seeks back, decompresses, and fills
 * entries, chunks, indexes and the caller's map. Header sizes and counts are checked against the
 * stream or the decompressed length before they size an array or a read.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.d;

class EncodedTable {
    private final TableHeader2 header;
    final i<IndexEntry> entries = new i<>();
    private final i<ChunkHeader> chunks = new i<>();
    private final i<Short> indexes = new i<>();
    private int tableSize;
    private final long dataOffset;

    /**
     * dataOffset is taken right after the block size so that loadEntries can return to it. The
     * seek by tableSize then leaves the compressed bytes unread for now.
     */
    EncodedTable(b reader) {
        byte[] headerBlock = reader.b(66);
        this.header = new TableHeader2(headerBlock);
        this.tableSize = reader.h();
        this.dataOffset = reader.a().getPosition();
        reader.a().seek(this.tableSize, 1);
        reader.i();
        reader.l();
    }

    final void loadEntries(b reader, a_2<Integer, StringEntry> output) {
        reader.a().seek(this.dataOffset, 0);
        checkBlockSize(reader, this.tableSize);
        byte[] compressed = reader.b(this.tableSize);
        // dataSize is checked before it becomes an int array length.
        if (this.header.dataSize < 0 || this.header.dataSize > Integer.MAX_VALUE) {
            throw new IllegalStateException("Invalid table data size.");
        }

        byte[] decompressed = new byte[(int) this.header.dataSize];
        // decompress is given the running total produced so far (0 the first time) and its result
        // is fed back in. For example, dataSize 1000 with a first block yielding 600 makes the
        // loop read one more block and continue from 600.
        long result = ChunkDecompressor.decompress(compressed, compressed.length & 0xffffffffL, decompressed, this.header.dataSize & 0xffffffffL, 0L);

        // Keep reading compressed blocks until the whole table has been decompressed
        while ((result & 0xffffffffL) != decompressed.length) {
            // Each further block is preceded by its own size, which is checked like the first one.
            this.tableSize = reader.h();
            checkBlockSize(reader, this.tableSize);
            compressed = reader.b(this.tableSize);
            result = ChunkDecompressor.decompress(compressed, compressed.length & 0xffffffffL, decompressed, this.header.dataSize & 0xffffffffL, result);
        }

        // This is the minimum size the layout needs: 8 bytes per index entry, 10 per chunk header,
        // 4 skipped bytes, the string table, and 2 per trailing value. For example, indexCount 2,
        // entryCount 3, stringTableSize 20 and chunkCount 4 need 16+30+4+20+8 = 78 bytes.
        long required = (this.header.indexCount & 0xffffffffL) * 8
                + (this.header.entryCount & 0xffffffffL) * 10
                + 4
                + (this.header.stringTableSize & 0xffffffffL)
                + (this.header.chunkCount & 0xffffffffL) * 2;
        if (this.header.stringTableSize < 0 || this.header.stringTableSize > Integer.MAX_VALUE || required > decompressed.length) {
            throw new IllegalStateException("Invalid table layout.");
        }

        b tableReader = new b(new d(decompressed));

        try {
            long count = 0;
            while (count < (this.header.indexCount & 0xffffffffL)) {
                byte[] entryBytes = tableReader.b(8);
                IndexEntry indexEntry = new IndexEntry(entryBytes);
                this.entries.addItem(indexEntry);
                count += 1;
            }

            count = 0;
            while (count < (this.header.entryCount & 0xffffffffL)) {
                byte[] chunkBytes = tableReader.b(10);
                ChunkHeader chunk = new ChunkHeader(chunkBytes);
                this.chunks.addItem(chunk);
                count += 1;
            }

            // These 4 bytes between the chunk headers and the string table are read and discarded.
            tableReader.b(4);
            byte[] stringTable = tableReader.b((int) this.header.stringTableSize);
            long index = 0;
            // Each chunk header names a range of the string table by its start (id) and its length
            // (size). The range is bounds-checked, decoded with l.n(), and stored under the
            // chunk's position in the list. A key already present in output is left alone, so
            // existing entries win.
            while (index < this.chunks.size()) {
                ChunkHeader chunkHeader = this.chunks.get_Item((int) index);
                int start = (int) chunkHeader.id;
                int length = chunkHeader.size & 0xffff;
                if (chunkHeader.size < 0 || start < 0 || length > stringTable.length - start) {
                    throw new IllegalStateException("Invalid string entry.");
                }

                byte[] stringBytes = new byte[chunkHeader.size];
                G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(stringTable), (int) chunkHeader.id, com.belvovio.parser.internal.c.a.e.s.b.bG(stringBytes), 0, chunkHeader.size & 0xffff);
                String text = l.n().a(stringBytes);
                if (!output.containsKey((int) index)) {
                    StringEntry item = new StringEntry(text, chunkHeader.kind, chunkHeader.flags);
                    output.addItem((int) index, item);
                }

                index += 1;
            }

            count = 0;
            // The 16-bit values that follow the string table are read last and kept in indexes.
            while (count < (this.header.chunkCount & 0xffffffffL)) {
                short value = tableReader.g();
                this.indexes.addItem(value);
                count += 1;
            }

        } finally {
            if (tableReader != null) {
                tableReader.dispose();
            }
        }
    }

    /**
     * Rejects a negative size, or one larger than the bytes left in the stream, before reader.b
     * allocates and reads that many bytes.
     */
    private static void checkBlockSize(b reader, int size) {
        long remaining = reader.a().getLength() - reader.a().getPosition();
        if (size < 0 || size > remaining) {
            throw new IllegalStateException("Invalid compressed block size.");
        }
    }
}
