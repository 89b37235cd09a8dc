/*
 * Reads and writes the list of FAT sector numbers in a compound file. Up to 109 entries sit in the
 * header at offset 0x4C. Any further entries go into a chain of DIFAT sectors, each ending with a
 * four-byte link to the next one. readSectorChain collects every entry into an Int32List.
 * writeSectorChain writes consecutive numbers starting at firstSector and updates the header's
 * DIFAT start and count.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileSectors {
    static Int32List readSectorChain(Stream cfStream, CompoundFileHeader header) {
        MemoryStream difat = new MemoryStream();
        byte[] sectorBuffer = new byte[header.getSectorInfo().getSectorSize()];

        int sectorCount;

        cfStream.setPosition(0x4C);
        // Each entry takes four bytes. For example, 200 FAT sectors read min(200, 109) * 4 = 436
        // bytes from the header.
        sectorCount = IntMath.min(header.fatSectorCount, 109) * 4;

        cfStream.read(sectorBuffer, 0, sectorCount);
        difat.write(sectorBuffer, 0, sectorCount);

        long difatSector;
        difatSector = header.firstDifatSector;

        for (int i = 0; i < header.difatSectorCount; i++) {
            cfStream.setPosition(header.getSectorInfo().sectorToOffset(difatSector, true));
            cfStream.read(sectorBuffer, 0, header.getSectorInfo().getSectorSize());

            // Entries per sector times 4 gives the payload. The next four bytes hold the following
            // DIFAT sector number, assembled little-endian below.
            sectorCount = header.getSectorInfo().getEntriesPerSector() * 4;

            difat.write(sectorBuffer, 0, sectorCount);
            difatSector = sectorBuffer[sectorCount] & 0xFF | (sectorBuffer[sectorCount + 1] & 0xFF) << 8 | (sectorBuffer[sectorCount + 2] & 0xFF) << 16 | (sectorBuffer[sectorCount + 3] & 0xFF) << 24;
        }

        return new Int32List(difat);

    }

    static void writeSectorChain(Stream cfStream, long firstSector, int numSectors, CompoundFileHeader header) {
        long nextSector = firstSector;

        BinaryWriter writer = new BinaryWriter(cfStream, EncodingHelper.getUnicodeEncoding());

        // The caller's position is saved because the header slots are written first. DIFAT sectors
        // are then written starting at this saved position.
        long oldPosition = cfStream.getPosition();

        cfStream.setPosition(0x4C);

        int sectorsToWrite;
        sectorsToWrite = IntMath.min(numSectors, 109);

        for (int i = 0; i < sectorsToWrite; i++) {
            writer.writeUInt32(nextSector & 0xFFFFFFFFL);
            nextSector++;
        }

        header.getSectorInfo().padToSectorBoundary(writer);

        cfStream.setPosition(oldPosition);

        numSectors -= sectorsToWrite;

        if (numSectors > 0) {
            // The first DIFAT sector is the one that contains the restored stream position.
            header.firstDifatSector = header.getSectorInfo().offsetToSector(cfStream.getPosition(), true);
            header.difatSectorCount = 0;

            while (numSectors > 0) {
                sectorsToWrite = IntMath.min(numSectors, header.getSectorInfo().getEntriesPerSector());

                for (int i = 0; i < sectorsToWrite; i++) {
                    writer.writeUInt32(nextSector & 0xFFFFFFFFL);
                    nextSector++;
                }

                header.getSectorInfo().padToSectorBoundary(writer);

                numSectors -= sectorsToWrite;
                header.difatSectorCount++;
                // Steps back four bytes so that the last slot of the sector just padded receives
                // either the link or the end marker.
                cfStream.setPosition(cfStream.getPosition() - Integer.SIZE / Byte.SIZE);

                if (numSectors > 0) {
                    // The sector holding the current position, plus one, names the sector the next
                    // pass of the loop will fill.
                    writer.writeUInt32((header.getSectorInfo().offsetToSector(cfStream.getPosition(), true) & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL);
                } else {
                    // 0xFFFFFFFE, the compound file end-of-chain marker, closes the DIFAT chain.
                    writer.writeUInt32(4294967294L);
                }
            }
        } else {
            // With 109 or fewer sectors no DIFAT sector is written: the start becomes the end
            // marker and the count becomes 0.
            header.firstDifatSector = 4294967294L;
            header.difatSectorCount = 0;
        }

    }
}
