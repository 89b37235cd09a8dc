/*
 * Loads and saves a table of 32-bit sector entries held in this SectorIndexList, using the stream
 * and ContainerHeader given at construction. loadBlocks follows the chain from
 * FatTableIo.readSectorChain for layout.firstDirectorySector blocks, reads each full sector and
 * appends all its entries. saveBlocks writes the list at the current stream position, then writes
 * marker entries for the sectors the table needs. It pads to a sector boundary and writes the
 * chain through FatTableIo.writeSectorChain. layout.firstDirectorySector is the block count read
 * by loadBlocks and rewritten by saveBlocks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.g.ErrorReporter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundStreamList extends SectorIndexList
{
    CompoundStreamList(Stream stream, ContainerHeader layout)
    {
        this.stream = stream;
        this.layout = layout;
    }

    void loadBlocks()
    {
        SectorIndexList fatTable = FatTableIo.readSectorChain(stream, layout);
        byte[] buffer = new byte[layout.getSectorTable().getSectorSize()];
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer), EncodingProvider.getDefault());
        // The limit test uses only the low 32 bits of blockIndex. A count of 0 reads no sectors.
        for (long blockIndex = 0; (blockIndex & 0xffffffffL) < layout.firstDirectorySector; blockIndex++)
        {
            stream.setPosition(layout.getSectorTable().sectorToOffset(fatTable.getEntry(blockIndex), true));
            // A read shorter than one full sector is passed to ErrorReporter.
            if (stream.read(buffer, 0, layout.getSectorTable().getSectorSize()) != layout.getSectorTable().getSectorSize())
                ErrorReporter.reportError(StringDecoder.decode(new byte[] {}));
            // The reader wraps the same buffer, so rewinding it to 0 makes each new sector's bytes
            // readable from their start.
            reader.getBaseStream().setPosition(0);
            for (int j = 0; j < layout.getSectorTable().getEntriesPerSector(); j++)
            {
                addItem(reader.readUInt32());
            }
        }
    }

    void saveBlocks()
    {
        MemoryStream memstream = super.toStream();
        BinaryWriter writer = new BinaryWriter(stream, EncodingProvider.getDefault());
        // Taken before anything is written, so the chain written at the end starts at the sector
        // where the entries begin.
        long firstMsat = layout.getSectorTable().offsetToSector(stream.getPosition(), true);
        int metasatSize = super.size();
        // Sums the entry count and one extra entry for every sector-full of entries, then divides
        // by the entries per sector. That many marker entries follow the list.
        int satSectors = StreamAlignment.divideRoundUp(metasatSize + StreamAlignment.divideRoundUp(metasatSize, layout.getSectorTable().getEntriesPerSector()), layout.getSectorTable().getEntriesPerSector());
        // Writing getLength bytes from getBuffer keeps any unused buffer capacity out of the
        // stream.
        stream.write(memstream.getBuffer(), 0, (int)memstream.getLength());
        for (int i = 0; i < satSectors; i++)
            writer.writeUInt32(4294967293L);
        int msatSectors = StreamAlignment.divideRoundUp(metasatSize + satSectors, layout.getSectorTable().getEntriesPerSector());
        // Above 109 sectors, extra sectors are counted with getMaxEntryIndex entries each. Two
        // marker runs of that length are written, and msatSectors is recomputed to include both
        // runs.
        if (msatSectors > 109)
        {
            int metaMsatSectors = StreamAlignment.divideRoundUp(msatSectors - 109, layout.getSectorTable().getMaxEntryIndex());
            for (int i = 0; i < metaMsatSectors; i++)
                writer.writeUInt32(4294967293L);
            for (int i = 0; i < metaMsatSectors; i++)
                writer.writeUInt32(4294967292L);
            msatSectors = StreamAlignment.divideRoundUp(metasatSize + satSectors + metaMsatSectors + metaMsatSectors, layout.getSectorTable().getEntriesPerSector());
        }
        // Storing the count back lets a later loadBlocks walk exactly this many blocks.
        layout.firstDirectorySector = msatSectors;
        layout.getSectorTable().padToSectorBoundary(writer);
        FatTableIo.writeSectorChain(stream, firstMsat, msatSectors, layout);
    }

    private final Stream stream;
    private final ContainerHeader layout;
}
