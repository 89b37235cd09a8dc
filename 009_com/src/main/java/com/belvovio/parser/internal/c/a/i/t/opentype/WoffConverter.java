/*
 * Rebuilds an sfnt font from a WOFF stream. It reads the header and table directory, sorts entries
 * by tag, and lays tables out back to back at 4-byte aligned offsets after the sfnt header and
 * directory. It then writes that header and directory and copies each table, inflating it when its
 * original length exceeds its stored length. Padding depends on tables being written in the order
 * their offsets were assigned. Table bounds and growth are checked before any buffer is allocated.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.api.impl.engine.compression.Compression;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.UInt32Helper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Comparator;

/**
 * WOFF to OpenType font converter.
 */
public final class WoffConverter {

    // Upper bound of the expansion that a deflate stream can produce.
    private static final long MAX_DEFLATE_RATIO = 1032L;

    private static int alignTo4(int num)
    {
        // Rounds up to a multiple of 4; for example, 13 gives 16 and 16 stays 16.
        return ((num + 3) & ~3);
    }

    /**
     * For example, 10 gives 3 and 16 gives 4. An input of 0 gives -1.
     */
    private static int floorLog2(int num)
    {
        // Counts powers of two up to num, then steps back one.
        int log2 = 0;
        while (MathHelper.pow(2.0, log2) <= num)
            log2++;

        return log2 - 1;
    }

    public static void convert(Stream samplewoff, Stream outputFont)
    {
        EndianReader sampleReader = new EndianReader(samplewoff);
        BinaryWriter outWriter = new BinaryWriter(outputFont);
        WoffHeader woffHeader = new WoffHeader();
        woffHeader.readHeader(sampleReader);

        // numTables is masked to its unsigned 16-bit value.
        TableDirectoryEntry[] tableDirectory = new TableDirectoryEntry[woffHeader.numTables & 0xFFFF];
        for (int i = 0; i < tableDirectory.length; i++)
        {
            TableDirectoryEntry origTableEntry = new TableDirectoryEntry();
            origTableEntry.readDirectoryEntry(sampleReader);
            tableDirectory[i] = origTableEntry;
        }

        // Sorted by tag as an unsigned 32-bit value. Offsets, directory records and table data all
        // follow this order.
        NetArray.sort(NetArray.wrap(tableDirectory), new TableOffsetComparator());

        // Add the length of all headers to the currentOffset.
        // Length of header info is 12 bytes. 
        // Each table directory entry is 16 bytes long.
        int currentOffset = 12 + ((woffHeader.numTables & 0xFFFF) *  16); 
        // For example, with 10 tables the first offset is 12 + 160 = 172; a table of 37 bytes
        // there leaves 209, which aligns to 212 for the next table.
        for (TableDirectoryEntry entry : tableDirectory)
        {
            entry.destOffset = alignTo4(currentOffset);
            currentOffset = (int)(entry.destOffset + entry.origLength);
        }

        outWriter.writeInt32(EndianUtils.reverseInt64(woffHeader.flavor));

        int numTables = woffHeader.numTables;
        outWriter.writeShort(EndianUtils.reverseUInt16(numTables));
        // Binary search fields: 10 tables give entrySelector 3, searchRange 8 × 16 = 128, and
        // rangeShift 160 − 128 = 32.
        int entrySelector = floorLog2(numTables & 0xFFFF);
        int searchRange = (1 << entrySelector) * 16;
        outWriter.writeShort(EndianUtils.reverseUInt16(searchRange));
        outWriter.writeShort(EndianUtils.reverseUInt16(entrySelector));
        outWriter.writeShort(EndianUtils.reverseUInt16((numTables & 0xFFFF) * 16 - (searchRange & 0xFFFF)));

        for (TableDirectoryEntry entry : tableDirectory)
        {
            outWriter.writeInt32(EndianUtils.reverseInt64(entry.tag));
            outWriter.writeInt32(EndianUtils.reverseInt64(entry.origChecksum));

            outWriter.writeInt32(EndianUtils.reverseInt64(entry.destOffset));
            outWriter.writeInt32(EndianUtils.reverseInt64(entry.origLength));
        }

        for (TableDirectoryEntry entry : tableDirectory)
        {
            // Zero-fills the gap up to the table's aligned offset. This relies on the output
            // starting at position 0 and on tables being written in offset order.
            int bytesLeft = (int)((entry.destOffset & 0xFFFFFFFFL) - outWriter.getBaseStream().getPosition());
            if (bytesLeft > 0)
                outWriter.writeBytes(new byte[bytesLeft]);

            // Each table is fetched by seeking, so the source stream must be seekable, and its
            // source order does not matter.
            byte[] table = readTableData(sampleReader, entry);
            outWriter.writeBytes(table);
        }

        outputFont.flush();
    }

    private static byte[] readTableData(EndianReader sampleReader, TableDirectoryEntry entry)
    {
        long srcOffset = entry.srcOffset & 0xFFFFFFFFL;
        long compLength = entry.compLength & 0xFFFFFFFFL;
        long origLength = entry.origLength & 0xFFFFFFFFL;
        long streamLength = sampleReader.getStream().getLength();
        // The bounds are checked in long arithmetic, so the sums cannot overflow, and the
        // compressed data must lie wholly inside the stream.
        if (compLength > Integer.MAX_VALUE || srcOffset > streamLength || compLength > streamLength - srcOffset)
            throw new IllegalArgumentException("WOFF table data lies outside the font file.");
        // Caps the expansion; for example, a compressed length of 100 allows at most 103200
        // original bytes.
        if (origLength > Integer.MAX_VALUE
                || (origLength > compLength && origLength > compLength * MAX_DEFLATE_RATIO))
            throw new IllegalArgumentException("Invalid WOFF table length.");

        sampleReader.getStream().seek(srcOffset, 0);
        byte[] table = sampleReader.readBytes((int)compLength);

        // Equal lengths mean the table is stored uncompressed and is copied as read.
        if (origLength > compLength)
        {
            // inflate
            MemoryStream ms = new MemoryStream(table);

            // read deflate data
            Compression dflate = new Compression(ms, 1);
            // The buffer is sized to the original length and filled by a single read call.
            byte[] others = new byte[(int)origLength];
            dflate.read(others, 0, others.length);
            table = others;
        }
        return table;
    }

    private static class WoffHeader
    {
        private long signature;// 0x774F4646 'wOFF'
        private long flavor;
        private int numTables;

        private void readHeader(EndianReader sampleReader)
        {
            this.signature = sampleReader.readInt64();
            // Only the low 32 bits are compared against the WOFF signature.
            if ((this.signature & 0xFFFFFFFFL) != 0x774F4646L)
                throw new UnsupportedOperationException("Unsupported woff signature version.");
            this.flavor = sampleReader.readInt64();
            // header fields not needed for the conversion are read and discarded
            sampleReader.readInt64();
            // Each read advances the stream, so this sequence must match the header layout field
            // for field.
            this.numTables = sampleReader.readUInt16();
            sampleReader.readUInt16();
            sampleReader.readInt64();
            sampleReader.readUInt16();
            sampleReader.readUInt16();
            sampleReader.readInt64();
            sampleReader.readInt64();
            sampleReader.readInt64();
            sampleReader.readInt64();
            sampleReader.readInt64();
        }
    }

    private static class TableOffsetComparator implements Comparator<TableDirectoryEntry>
    {
        @Override
        public int compare(TableDirectoryEntry tableEnt1, TableDirectoryEntry tableEnt2)
        {
            // Orders entries by tag, compared as unsigned 32-bit values.
            return UInt32Helper.compareUInts(tableEnt1.tag, tableEnt2.tag);
        }
    }

    private static class TableDirectoryEntry
    {
        private long tag;// 4-byte sfnt table identifier.
        private long srcOffset;// Offset to the data, from beginning of WOFF file.
        private long compLength;// Length of the compressed data.
        private long origLength;// Length of the uncompressed table.
        private long origChecksum;// Checksum of the uncompressed table.

        /**
         * Set by convert from the layout pass, not read from the file.
         */
        private long destOffset;// Offset of the table in the output font.

        /**
         * Entries are read one after another straight after the header, with five fields each in
         * this order.
         */
        private void readDirectoryEntry(EndianReader sampleReader)
        {
            this.tag = sampleReader.readInt64();
            this.srcOffset = sampleReader.readInt64();
            this.compLength = sampleReader.readInt64();
            this.origLength = sampleReader.readInt64();
            this.origChecksum = sampleReader.readInt64();
        }
    }
}
