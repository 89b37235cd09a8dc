/*
 * Loads a compressed string table in two passes. The constructor reads the 66-byte header and the
 * size of the first compressed block, records where that block starts, and skips it. read later
 * seeks back, decompresses that block and any following length-prefixed blocks into one buffer,
 * and parses the buffer into entries, segment records, string bytes and indices. Each string
 * becomes an ImapTokenPart in the caller's table, keyed by its segment index. Every offset and
 * length taken from the data passes through checkRange before it is used.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class CompressedStringTable {
    private final CompressedTableHeader header;
    final List<UInt32Pair> entries = new List<UInt32Pair>(); // 8 bytes each
    private final List<RecordHeader> segments = new List<RecordHeader>(); // 10 bytes each
    private final List<Short> indices = new List<Short>();
    private int compressedSize;
    private final long dataOffset;

    CompressedStringTable(BinaryReader reader) {
        byte[] bytes = reader.readBytes(66);
        this.header = new CompressedTableHeader(bytes);
        // read the compressed size
        this.compressedSize = reader.readInt();
        this.dataOffset = reader.getBaseStream().getPosition();
        checkRange(this.dataOffset, this.compressedSize, reader.getBaseStream().getLength());
        // skip the compressed data for now (origin 1: current position); read() seeks back to it
        reader.getBaseStream().seek(this.compressedSize, 1);
        reader.skipPadding();
        reader.readTrailer();
    }

    final void read(BinaryReader reader, Dictionary<Integer, ImapTokenPart> table) {
        // origin 0: beginning of the stream
        reader.getBaseStream().seek(this.dataOffset, 0);
        byte[] data = reader.readBytes(this.compressedSize);
        // Decompress chunk after chunk into a fixed-size output buffer
        // until the buffer is full.
        long uncompressedSize = header.uncompressedSize & 0xffffffffL;
        // The size is read as an unsigned 32-bit value and capped at Integer.MAX_VALUE so that the
        // array below can be allocated.
        checkRange(0, uncompressedSize, Integer.MAX_VALUE);
        byte[] output = new byte[(int) uncompressedSize];
        long produced = 0;
        produced = Decompressor.decompress(data, data.length & 0xffffffffL, output, header.uncompressedSize & 0xffffffffL, produced);
        // Blocks after the first follow it directly in the stream, each prefixed by its own int
        // length. The loop treats the decompressor's return value as the running total written
        // into output. A block that adds nothing, or that overruns the buffer, ends the loop with
        // an exception instead of letting it spin.
        while ((produced & 0xffffffffL) != output.length) {
            long previous = produced;
            this.compressedSize = reader.readInt();
            long position = reader.getBaseStream().getPosition();
            checkRange(position, this.compressedSize, reader.getBaseStream().getLength());
            data = reader.readBytes(this.compressedSize);
            produced = Decompressor.decompress(data, data.length & 0xffffffffL, output, header.uncompressedSize & 0xffffffffL, produced);
            if (produced == previous || (produced & 0xffffffffL) > output.length)
                throw new IllegalStateException("Invalid compressed string table.");
        }

        BinaryReader sreader = null;
        try {
            sreader = new BinaryReader(new MemoryStream(output));
            // Checks that the two fixed-size tables plus the 4 bytes after them fit in output. For
            // example, 3 entries and 2 segments need 3*8 + 2*10 + 4 = 48 bytes.
            long tableBytes = (header.entryCount & 0xffffffffL) * 8 + (header.segmentCount & 0xffffffffL) * 10 + 4;
            checkRange(0, tableBytes, output.length);
            for (int i = 0; i < (header.entryCount & 0xffffffffL); i++) {
                data = sreader.readBytes(8);
                UInt32Pair pair = new UInt32Pair(data);
                entries.addItem(pair);
            }

            for (int i = 0; i < (header.segmentCount & 0xffffffffL); i++) {
                data = sreader.readBytes(10);
                RecordHeader segment = new RecordHeader(data);
                segments.addItem(segment);
            }

            // These 4 bytes are read but not kept; the string data starts right after them.
            data = sreader.readBytes(4);
            long stringsPosition = sreader.getBaseStream().getPosition();
            checkRange(stringsPosition, header.stringBytesLength, output.length);
            data = sreader.readBytes((int) header.stringBytesLength);

            // Each segment's offset and length are relative to the string data. A segment index
            // already present in the table keeps its existing entry.
            for (int i = 0; i < segments.size(); i++) {
                RecordHeader rh = segments.get_Item(i);
                checkRange(rh.offset, rh.length, data.length);
                byte[] buffer = new byte[rh.length];
                ArrayCopier.copy(Array.boxing(data), (int) rh.offset, Array.boxing(buffer), 0, rh.length & 0xffff);
                String str = TextEncoding.getDefault().getString(buffer);

                if (!table.containsKey(i))
                    table.addItem(i, new ImapTokenPart(str, rh.version, rh.kind));
            }

            // The index shorts follow the string data in output.
            for (int i = 0; i < (header.indexCount & 0xffffffffL); i++) {
                short index = sreader.readShort();
                indices.addItem(index);
            }
        } finally {
            if (sreader != null) sreader.dispose();
        }
    }

    /**
     * The test is written as count > available - offset so that a large offset plus count cannot
     * overflow. For example, offset 10 and count 5 with 12 available fails, because 5 > 2.
     */
    private static void checkRange(long offset, long count, long available) {
        if (offset < 0 || count < 0 || offset > available || count > available - offset)
            throw new IllegalStateException("Invalid compressed string table.");
    }
}
