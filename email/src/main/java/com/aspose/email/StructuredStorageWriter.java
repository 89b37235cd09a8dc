/*
 * Reads and writes a table of unsigned 32-bit entries, kept in the inherited UIntStreamList and
 * stored in whole sectors of a compound storage stream described by the header. readBlocks walks
 * the sector chain from SectorChainHelper and appends every entry of each listed sector.
 * writeBlocks writes the list at the stream's current position and appends fixed filler entries
 * for the sectors the table occupies. It then pads to a sector boundary, stores the sector count
 * in the header and writes the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Diagnostics;
import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.internal.math.IntegerMath;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StructuredStorageWriter extends UIntStreamList {
    private Stream stream;
    private CompoundFileHeader header;

    StructuredStorageWriter(Stream stream, CompoundFileHeader compoundFileHeader) {
        this.stream = stream;
        this.header = compoundFileHeader;
    }

    void readBlocks() {
        UIntStreamList sectorList = SectorChainHelper.readChain(this.stream, this.header);
        byte[] buffer = new byte[this.header.getSectorInfo().getSectorSize()];
        BinaryStreamReader reader = new BinaryStreamReader(new MemoryStream(buffer), ByteEncoding.getStorageEncoding());
        long sectorIndex = 0;
        // The counter is compared as an unsigned 32-bit value, so fatSectorCount sectors are read;
        // with 128 entries per sector, 3 sectors append 384 entries.
        while ((sectorIndex & 0xffffffffL) < this.header.fatSectorCount) {
            this.stream.setPosition(this.header.getSectorInfo().sectorToOffset(sectorList.getUnsignedItem(sectorIndex), true));
            // A short read is only reported; parsing goes on over the buffer as it stands.
            if (this.stream.read(buffer, 0, this.header.getSectorInfo().getSectorSize()) != this.header.getSectorInfo().getSectorSize()) {
                Diagnostics.report("The structured storage file seems to be corrupt.");
            }
            // The reader wraps this same buffer, so rewinding it makes the freshly read sector
            // visible.
            reader.getBaseStream().setPosition(0);
            for (int i = 0; i < this.header.getSectorInfo().getEntriesPerSector(); i++) {
                addItem(reader.readUInt32());
            }
            sectorIndex++;
        }
    }

    void writeBlocks() {
        MemoryStream memoryStream = super.toStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.stream, ByteEncoding.getStorageEncoding());
        // Start sector of the table, taken before anything is written.
        long startSector = this.header.getSectorInfo().offsetToSector(this.stream.getPosition(), true);
        int size = super.size();
        // Sectors needed by the table, counting the sectors that hold the table itself.
        int tableSectors = IntegerMath.ceilingDivide(size + IntegerMath.ceilingDivide(size, this.header.getSectorInfo().getEntriesPerSector()),
                this.header.getSectorInfo().getEntriesPerSector());
        // Only the first getLength bytes of the backing buffer are list data.
        this.stream.write(memoryStream.getBuffer(), 0, (int) memoryStream.getLength());
        for (int i = 0; i < tableSectors; i++) {
            // One entry of 4294967293 per table sector follows the list.
            writer.writeUInt32(4294967293L);
        }
        // For size 300 at 128 entries per sector, tableSectors is ceil(303/128) = 3, and
        // sectorCount is also ceil(303/128) = 3.
        int sectorCount = IntegerMath.ceilingDivide(size + tableSectors, this.header.getSectorInfo().getEntriesPerSector());
        // For example, size 20000 at 128 per sector gives tableSectors 158 and sectorCount 158,
        // which is 49 over 109; if getMaxEntryIndex were 127, one index sector would be added, and
        // sectorCount would become ceil(20160/128) = 158.
        if (sectorCount > 109) {
            int indexSectors = IntegerMath.ceilingDivide(sectorCount - 109, this.header.getSectorInfo().getMaxEntryIndex());
            for (int i = 0; i < indexSectors; i++) {
                writer.writeUInt32(4294967293L);
            }
            for (int i = 0; i < indexSectors; i++) {
                writer.writeUInt32(4294967292L);
            }
            // Recounted with both runs of index entries included.
            sectorCount = IntegerMath.ceilingDivide(size + tableSectors + indexSectors + indexSectors, this.header.getSectorInfo().getEntriesPerSector());
        }
        // readBlocks later reads this many sectors back.
        this.header.fatSectorCount = sectorCount;
        // Pads so the table ends on a whole sector before the chain is written.
        this.header.getSectorInfo().padToSectorBoundary(writer);
        SectorChainHelper.writeChain(this.stream, startSector, sectorCount, this.header);
    }
}
