/*
 * Reads and writes the list of FAT sector numbers in a compound file: up to 109 numbers sit in the
 * header at offset 76 and the rest in a chain of DIFAT sectors. readFatChain gathers them into one
 * IntegerStreamList. writeFatChain treats the FAT sectors as consecutive and updates the header's
 * DIFAT start and count as it writes.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FatChainHelper {
    static IntegerStreamList readFatChain(Stream stream, CompoundFileHeader header) {

        MemoryStream fatChainStream = new MemoryStream();

        byte[] buffer = new byte[header.getSectorInfo().getSectorSize()];

        long nextSector;
        // the header holds up to 109 FAT sector entries starting at offset 76
        stream.setPosition(76L);
        // Each entry takes 4 bytes, so a file with 3 FAT sectors copies 12 bytes from the header.
        int difatCount = (MathHelper.min(header.fatSectorCount, 109) << 2);
        stream.read(buffer, 0, difatCount);
        fatChainStream.write(buffer, 0, difatCount);
        nextSector = header.firstDifatSector;
        for (int i = 0; i < header.difatSectorCount; i++) {
            stream.setPosition(header.getSectorInfo().sectorToOffset(nextSector, true));
            stream.read(buffer, 0, header.getSectorInfo().getSectorSize());
            // Each DIFAT sector holds getMaxEntryIndex() numbers followed by a 4-byte
            // little-endian link to the next DIFAT sector, read from the bytes right after the
            // copied entries.
            int offset = header.getSectorInfo().getMaxEntryIndex() << 2;
            fatChainStream.write(buffer, 0, offset);
            nextSector = ((buffer[offset] & 0xFF)) | ((buffer[offset + 1] & 0xFF) << 8) | ((buffer[offset + 2] & 0xFF) << 16) |
                    ((buffer[offset + 3] & 0xFF) << 24);
        }
        return new IntegerStreamList(fatChainStream);
    }

    static void writeFatChain(final Stream stream, long firstSector, int sectorCount, final CompoundFileHeader header) {
        long currentSector = firstSector;

        BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getUnicode());
        // DIFAT sectors go at the caller's current position, saved here and restored once the
        // header entries are written.
        long originalPosition = stream.getPosition();
        // write header
        stream.setPosition(76L);
        int c = MathHelper.min(sectorCount, 109);
        for (int i = 0; i < c; i++) {
            writer.writeUInt32(currentSector & 0xFFFFFFFFL);
            currentSector++;
        }
        header.getSectorInfo().padToSectorBoundary(writer);
        // write DIFAT only if we have more than 109 FAT entries
        stream.setPosition(originalPosition);
        // For example, 200 FAT sectors put 109 numbers in the header and leave 91 for DIFAT
        // sectors.
        sectorCount -= c;
        if (sectorCount > 0) {
            header.firstDifatSector = header.getSectorInfo().offsetToSector(stream.getPosition(), true);
            header.difatSectorCount = 0;
            while (sectorCount > 0) {
                c = MathHelper.min(sectorCount, header.getSectorInfo().getMaxEntryIndex());
                for (int i = 0; i < c; i++) {
                    writer.writeUInt32(currentSector & 0xFFFFFFFFL);
                    currentSector++;
                }
                header.getSectorInfo().padToSectorBoundary(writer);
                sectorCount -= c;
                header.difatSectorCount++;
                // Steps back over the padded sector's last four bytes so they can be overwritten
                // with the link: the following sector number, where the next DIFAT sector is
                // written, or the end-of-chain marker.
                stream.setPosition(stream.getPosition() - 4);
                if (sectorCount > 0) {
                    writer.writeUInt32((header.getSectorInfo().offsetToSector(stream.getPosition(), true) & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL);
                } else {
                    // end of chain
                    writer.writeUInt32(4294967294L);
                }
            }
        } else {
            // Without DIFAT sectors, the chain start is set to the end-of-chain value 0xFFFFFFFE.
            header.firstDifatSector = 4294967294L;
            header.difatSectorCount = 0;
        }
    }
}
