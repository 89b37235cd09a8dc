/*
 * Reads and writes the list of sector numbers a compound file uses to locate its allocation-table
 * sectors. readChain takes up to 109 entries from the header at offset 76, then follows linked
 * sectors, each of which adds its entries and points to the next. writeChain lays out consecutive
 * numbers the same way and stores the first linked sector and the sector count in the header.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;
import java.util.Set;

class SectorChainIo {
    static StreamLongList readChain(Stream source, CompoundFileHeader header) {
        MemoryStream data = new MemoryStream();
        // Sized to one sector, so it can hold either the header entries (at most 436 bytes) or a
        // whole linked sector.
        byte[] buffer = new byte[header.getSectorInfo().getSectorSize()];
        // the header holds up to 109 entries starting at offset 76
        source.setPosition(76);
        int chunkSize = IntRange.min(header.fatSectorCount, 109) * 4;
        source.read(buffer, 0, chunkSize);
        data.write(buffer, 0, chunkSize);

        long streamLength = source.getLength();
        Set<Long> visited = new HashSet<Long>();
        for (long next = header.firstDifatSector, i = 0; i < header.difatSectorCount; i++) {
            long offset = header.getSectorInfo().sectorToOffset(next, true);
            // stop at a block that was already read or that lies outside the stream
            if (!visited.add(next) || offset < 0
                    || offset + header.getSectorInfo().getSectorSize() > streamLength) {
                break;
            }
            source.setPosition(offset);
            source.read(buffer, 0, header.getSectorInfo().getSectorSize());
            // Only getMaxEntryIndex() entries are kept; the four bytes after them hold the link.
            // For example, with 512-byte sectors and a count of 127, the link is at bytes 508 to
            // 511.
            chunkSize = header.getSectorInfo().getMaxEntryIndex() * 4;
            data.write(buffer, 0, chunkSize);

            // the last entry of each block points to the next block of the chain
            next = ((long) buffer[chunkSize] & 0xFF) | (((long) buffer[chunkSize + 1] & 0xFF) << 8)
                    | (((long) buffer[chunkSize + 2] & 0xFF) << 16) | (((long) buffer[chunkSize + 3] & 0xFF) << 24);
            // 0xFFFFFFFE ends the chain, even before difatSectorCount sectors have been read.
            if (next == 0xFFFFFFFEL) {
                break;
            }
        }

        return new StreamLongList(data);
    }

    static void writeChain(Stream dest, long from, int count, CompoundFileHeader header) {
        long i = from;
        com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(dest,
                com.aspose.email.internal.text.TextEncoding.getUnicode());
        long streamPos = dest.getPosition();
        dest.setPosition(76);

        int fatSect = IntRange.min(count, 109);
        // i keeps counting into the linked sectors, so the numbers run from, from+1, and so on.
        // Example: a count of 300 with 127 entries per linked sector puts 109 in the header, 127
        // in the first linked sector and 64 in the second, so difatSectorCount is 2.
        for (int j = 0; j < fatSect; i++, j++) {
            writer.writeUInt32(i);
        }
        header.getSectorInfo().padToSectorBoundary(writer);

        // After the header area is written, output resumes where the caller left the stream, and
        // that position becomes the first linked sector.
        dest.setPosition(streamPos);
        count -= fatSect;
        if (count > 0) {
            header.firstDifatSector = header.getSectorInfo().offsetToSector(dest.getPosition(), true);
            header.difatSectorCount = 0;

            // still more sectors to write
            while (count > 0) {
                int difatSect = IntRange.min(count, header.getSectorInfo().getMaxEntryIndex());
                for (int j = 0; j < difatSect; i++, j++) {
                    writer.writeUInt32(i);
                }
                header.getSectorInfo().padToSectorBoundary(writer);
                count -= difatSect;

                header.difatSectorCount++;

                // Steps back over the last slot of the padded sector to overwrite it. The slot
                // gets the current sector number plus one, because the next linked sector is
                // written right after, or 0xFFFFFFFE after the last sector.
                dest.setPosition(dest.getPosition() - 4);
                if (count > 0) {
                    writer.writeUInt32(
                            (((header.getSectorInfo().offsetToSector(dest.getPosition(), true)) & 0xFFFFFFFFL) + 1)
                                    & 0xFFFFFFFFL);
                } else {
                    writer.writeUInt32(0xFFFFFFFEL);
                }
            }
        } else {
            // With 109 or fewer entries no linked sector is written, and the header gets the
            // end-of-chain value.
            header.firstDifatSector = 0xFFFFFFFEL;
            header.difatSectorCount = 0;
        }
    }
}
