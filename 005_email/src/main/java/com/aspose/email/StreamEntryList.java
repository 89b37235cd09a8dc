/*
 * Loads and saves a sector allocation table as a list of 32-bit entries in a stream. readEntries
 * follows the chain of table sectors given by the header layout and appends every entry of each
 * sector. writeEntries writes the list, marks the table's own sectors and any extra DIFAT sectors,
 * updates layout.fatCount and writes the chain back. The stream and layout are shared with the
 * caller, and writeEntries starts at the stream's current position.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamEntryList extends SectorList {
    private final Stream stream;
    private final CompoundFileHeader layout;

    StreamEntryList(Stream stream, CompoundFileHeader layout) {
        this.stream = stream;
        this.layout = layout;
    }

    final void readEntries() {
        SectorList entryReader = SectorChainHelper.readChain(stream, layout);

        byte[] buffer = new byte[layout.getBlockTable().getSectorSize()];
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer), AsciiEncoder.getEncoding());

        // fatCount is compared unsigned, with index masked to 32 bits, and it sets how many table
        // sectors are read.
        for (long index = 0; (index & 0xFFFFFFFFL) < layout.fatCount; index++) {
            stream.setPosition(layout.getBlockTable().getSectorOffset(entryReader.getItem(index), true));
            if (stream.read(buffer, 0, layout.getBlockTable().getSectorSize()) != layout.getBlockTable().getSectorSize()) {
                // A short read is only logged; parsing goes on with whatever the buffer holds.
                Logger2.error( ResourceStringDecoder.decode(new byte[]{}));
            }
            // Rewinding the reader over the reused buffer lets each sector be parsed from its
            // start.
            reader.getBaseStream().setPosition(0);

            for (int i = 0; i < layout.getBlockTable().getEntriesPerSector(); i++) {
                addItem(reader.readUInt32());
            }
        }
    }

    final void writeEntries() {
        MemoryStream buffer = super.toMemoryStream();
        BinaryWriter writer = new BinaryWriter(stream, AsciiEncoder.getEncoding());

        long position = layout.getBlockTable().getSectorIndex(stream.getPosition(), true);
        int directorySize = super.size();
        // Counts the table sectors needed for the entries plus one entry per table sector, e.g.
        // 1000 entries at 128 per sector gives ceilDiv(1000 + 8, 128) = 8.
        int directoryAllocation = MathUtil.ceilDiv(directorySize + MathUtil.ceilDiv(directorySize, layout.getBlockTable().getEntriesPerSector()), layout.getBlockTable().getEntriesPerSector());

        stream.write(buffer.getBuffer(), 0, (int) buffer.getLength());

        // Mark the table's own sectors (0xFFFFFFFD)
        for (int i = 0; i < directoryAllocation; i++) {
            writer.writeUInt32(4294967293L);
        }

        int entryAllocation = MathUtil.ceilDiv(directorySize + directoryAllocation, layout.getBlockTable().getEntriesPerSector());
        // More table sectors than the header can list need extra DIFAT sectors (0xFFFFFFFC)
        if (entryAllocation > 109) {
            int difatSize = MathUtil.ceilDiv(entryAllocation - 109, layout.getBlockTable().getDifatEntriesPerSector());
            for (int i = 0; i < difatSize; i++) {
                writer.writeUInt32(4294967293L);
            }
            for (int i = 0; i < difatSize; i++) {
                writer.writeUInt32(4294967292L);
            }

            // Recounted after both runs of DIFAT-related entries have been added, since they
            // lengthen the table.
            entryAllocation = MathUtil.ceilDiv(directorySize + directoryAllocation + difatSize + difatSize, layout.getBlockTable().getEntriesPerSector());
        }
        layout.fatCount = entryAllocation;
        layout.getBlockTable().write(writer);
        SectorChainHelper.writeChain(stream, position, entryAllocation, layout);
    }
}
