/*
 * Holds a compound file's sector allocation table as a list of unsigned 32-bit entries, read from
 * and written to the base stream described by a CompoundFileHeader. readItems follows the header's
 * sector chain, reads format.numFatSectors sectors and appends every 32-bit value. writeTable
 * appends the table at the stream's current position and adds marker entries for the sectors the
 * table itself occupies. It then updates the header's count before writing the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileStream extends UintList {
    private final Stream stream;
    private final CompoundFileHeader format;

    CompoundFileStream(Stream baseStream, CompoundFileHeader format) {
        this.stream = baseStream;
        this.format = format;
    }

    final void readItems() {
        UintList sectorChain = SectorChainIo.readSectorChain(stream, format);
        // One buffer is reused for every sector; the reader wraps it, so resetting the memory
        // stream position re-reads the freshly loaded bytes.
        byte[] buffer = new byte[format.getSectorSizeInfo().getSectorSize()];
        StreamReader2 reader = new StreamReader2(new MemoryStream(buffer), Encoding.getUnicode());
        // Masking the counter to 32 bits compares it as an unsigned value against the header
        // count.
        for (long i = 0; (i & 0xffffffffL) < format.numFatSectors; ++i) {
            stream.setPosition(format.getSectorSizeInfo().getSectorOffset(sectorChain.getUnsignedItem(i), true));
            // A short read means the stream ends before the chain says it should, and is reported
            // as corruption.
            if (stream.read(buffer, 0, format.getSectorSizeInfo().getSectorSize()) != format.getSectorSizeInfo()
                    .getSectorSize())
                throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[] {}));
            reader.getBaseStream().setPosition(0);
            for (int j = 0; j < format.getSectorSizeInfo().getIntsPerSector(); ++j)
                addItem(reader.readUInt32());
        }
    }

    final void writeTable() {
        MemoryStream tableStream = super.toStream();
        StreamWriter2 writer = new StreamWriter2(stream, Encoding.getUnicode());
        // Taken before any writing moves the position, so it names the sector where the table
        // begins.
        long baseSector = format.getSectorSizeInfo().getSectorIndex(stream.getPosition(), true);
        int numTableIntegers = super.size();
        // The table must also list its own sectors: with 128 ints per sector and 300 entries,
        // ceilDiv(300,128)=3 extra entries give ceilDiv(303,128)=3 sectors.
        int numTableSectors = BlockUtil
                .ceilDiv(numTableIntegers
                        + BlockUtil.ceilDiv(numTableIntegers, format.getSectorSizeInfo().getIntsPerSector()),
                        format.getSectorSizeInfo().getIntsPerSector());
        stream.write(tableStream.getBuffer(), 0, (int) tableStream.getLength());
        // 0xFFFFFFFD marks a sector that holds the FAT itself
        for (int i = 0; i < numTableSectors; ++i)
            writer.writeUInt32(4294967293L);
        // Counts the sectors needed for the entries plus their self-markers; this is the count
        // stored in the header.
        int numFatSectors = BlockUtil.ceilDiv(numTableIntegers + numTableSectors,
                format.getSectorSizeInfo().getIntsPerSector());
        // the header itself only has room for 109 DIFAT entries
        if (numFatSectors > 109) {
            int numDifatSectors = BlockUtil.ceilDiv(numFatSectors - 109,
                    format.getSectorSizeInfo().getDifatIntsPerSector());
            for (int j = 0; j < numDifatSectors; ++j)
                writer.writeUInt32(4294967293L);
            // 0xFFFFFFFC marks a DIFAT sector
            for (int j = 0; j < numDifatSectors; ++j)
                writer.writeUInt32(4294967292L);
            // Each DIFAT sector adds two entries, one of each marker written above, so the FAT
            // sector count is recomputed to cover them.
            numFatSectors = BlockUtil.ceilDiv(numTableIntegers + numTableSectors + numDifatSectors + numDifatSectors,
                    format.getSectorSizeInfo().getIntsPerSector());
        }
        format.numFatSectors = (numFatSectors);
        format.getSectorSizeInfo().writeTo(writer);
        // Runs last because it needs the final numFatSectors and the starting sector recorded
        // before writing.
        SectorChainIo.writeSectorChain(stream, baseSector, numFatSectors, format);
    }
}
