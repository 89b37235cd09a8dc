/*
 * Holds a compound file's FAT as a list of 32-bit entries. readSectors loads the list by following
 * the chain of FAT sector numbers from SectorChainIo.readChain and appending every entry of each
 * sector in turn. writeSectors appends the list at the stream's current position and adds FAT and
 * DIFAT marker entries for the sectors the table itself occupies. It then updates
 * header.fatSectorCount, pads to a sector boundary and writes the chain back through
 * SectorChainIo.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.core.IntMath;

class CompoundStreamWriter extends StreamLongList
{
    private final Stream stream;
    private final CompoundFileHeader header;

    CompoundStreamWriter(Stream newStream, CompoundFileHeader newHeader)
    {
        stream = newStream;
        header = newHeader;
    }

    // 读扇区的值
    final void readSectors()
    {
        StreamLongList chain = SectorChainIo.readChain(stream, header);

        byte[] sector = new byte[header.getSectorInfo().getSectorSize()];
        // The reader wraps the same sector array that each read refills, so rewinding it to 0 for
        // every sector lets it see the new bytes.
        BinaryReader reader =
                new BinaryReader(new MemoryStream(sector), TextEncoding.getDefaultEncoding());
        for (long i = 0; (i & 0xFFFFFFFFL) < header.fatSectorCount; i++) {
            stream.setPosition(header.getSectorInfo().sectorToOffset(chain.getEntry(i), true));
            // A short read means the stream ends inside a FAT sector.
            if (stream.read(sector, 0, header.getSectorInfo().getSectorSize()) != header
                    .getSectorInfo().getSectorSize()) {
                throw new FileCorruptedException(
                        zblm.a(new byte[]{}));
            }

            reader.getBaseStream().setPosition(0L);
            for (int j = 0; j < header.getSectorInfo().getEntriesPerSector(); j++) {
                this.addItem(reader.readUInt32());
            }
        }
    }

    final void writeSectors() {
        MemoryStream buffer = super.toStream();
        BinaryWriter writer =
                new BinaryWriter(stream, TextEncoding.getDefaultEncoding());
        // Taken before anything is written, so writeChain knows the sector where the table starts.
        long startPosition = header.getSectorInfo().offsetToSector(stream.getPosition(), true);
        int dataSectorCount = super.size();
        // FAT sectors must also hold entries for themselves. With 128 entries per sector and 300
        // data entries, ceil(300/128) = 3 and ceil(303/128) = 3 sectors.
        int fatSectorCount = IntMath
                .ceilDiv(dataSectorCount + IntMath.ceilDiv(dataSectorCount,
                        header.getSectorInfo().getEntriesPerSector()), header.getSectorInfo().getEntriesPerSector());
        stream.write(buffer.getBuffer(), 0, (int) buffer.getLength());

        // 扇区索引部分（0xFFFFFFFD：FAT扇区标记）
        for (int i = 0; i < fatSectorCount; i++) {
            writer.writeUInt32(4294967293L);
        }

        // DIFAT
        int fatInfoSectorCount =
                IntMath.ceilDiv(dataSectorCount + fatSectorCount,
                        header.getSectorInfo().getEntriesPerSector());
        // The header lists at most 109 FAT sectors. Beyond that, DIFAT sectors are needed, each
        // adding a FAT marker and a DIFAT marker entry, so the count is recomputed with both
        // included.
        if (fatInfoSectorCount > 109) {
            int difatSectorCount = IntMath.ceilDiv(
                    fatInfoSectorCount - 109,
                    header.getSectorInfo().getMaxEntryIndex());
            for (int i = 0; i < difatSectorCount; i++) {
                writer.writeUInt32(4294967293L);
            }

            // 0xFFFFFFFC：DIFAT扇区标记
            for (int i = 0; i < difatSectorCount; i++) {
                writer.writeUInt32(4294967292L);
            }

            fatInfoSectorCount =
                    IntMath.ceilDiv(dataSectorCount + fatSectorCount + difatSectorCount + difatSectorCount,
                            header.getSectorInfo().getEntriesPerSector());
        }

        header.fatSectorCount = fatInfoSectorCount;
        header.getSectorInfo().padToSectorBoundary(writer);

        // FAT部分
        SectorChainIo.writeChain(stream, startPosition, fatInfoSectorCount,
                header);
    }
}
