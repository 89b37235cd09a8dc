package com.aspose.email;

import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.c.a.e.util.binary.BinaryDataWriter;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.encoding.unicode.Encoding;

class SectorChainUtil {
    static SectorChainBase readSectorChain(ByteStream stream, CompoundFileHeader header) {
        MemoryObjectStream outStream = new MemoryObjectStream();
        byte[] buffer = new byte[header.getSectorBlock().getSize()];
        stream.setPosition(76);

        // read up to 109 entries from the MSAT
        int bytesToCopy = MathHelper.min(header.fatSectorCount, 109) * 4;
        stream.read(buffer, 0, bytesToCopy);
        outStream.write(buffer, 0, bytesToCopy);
        long nextSector = header.firstDifatSector;

        for (int i = 0; i < header.difatSectorCount; i++) {
            // seek to start of next DIFAT sector
            stream.setPosition(header.getSectorBlock().getSectorOffset(nextSector, true));
            stream.read(buffer, 0, header.getSectorBlock().getSize());
            bytesToCopy = header.getSectorBlock().getEntryCount() * 4; // get the real data size (excluding the link)
            outStream.write(buffer, 0, bytesToCopy);

            // obtain the pointer to the next sector
            nextSector = (((buffer[bytesToCopy] & 0xff) | ((buffer[bytesToCopy + 1] & 0xff) << 8) | ((buffer[bytesToCopy + 2] & 0xff) << 16) | ((buffer[bytesToCopy + 3] & 0xff) << 24)) & 0xffffffffL);

            // check if this is end of chain
            if (nextSector == 0xfffffffeL)
                break;
        }
        return new SectorChainBase(outStream);
    }

    static void writeSectorChain(ByteStream stream, long sectorID, int count, CompoundFileHeader header) {
        long nextSector = sectorID;
        BinaryDataWriter writer = new BinaryDataWriter(stream, Encoding.getUnicode());
        long restorePos = stream.getPosition();
        stream.setPosition(76);

        int sectorsToMSAT = MathHelper.min(count, 109);
        for (int fatSector = 0; fatSector < sectorsToMSAT; fatSector++) {
            writer.writeLongAsInt(nextSector);
            nextSector++;
        }

        // make sure there is no garbage entries even when unallocated
        header.getSectorBlock().fillUnused(writer);
        stream.setPosition(restorePos);
        int remainCount = count - sectorsToMSAT;

        if (remainCount > 0) {
            // start the DIFAT chain
            header.firstDifatSector = header.getSectorBlock().getSectorIndex(stream.getPosition(), true);
            header.difatSectorCount = 0;
            while (remainCount > 0) {
                int entriesInSub = MathHelper.min(remainCount, header.getSectorBlock().getEntryCount());

                // write out data
                for (int fatSector = 0; fatSector < entriesInSub; fatSector++) {
                    writer.writeLongAsInt(nextSector);
                    nextSector++;
                }

                // unused DIFAT entries are simply unused, there is no marker for their unused-ness
                header.getSectorBlock().fillUnused(writer);
                remainCount -= entriesInSub;
                header.difatSectorCount++;

                // seek back 4 bytes, to place the link pointer
                stream.setPosition(stream.getPosition() - 4);

                // does this need a link to a next sector... ?
                if (remainCount > 0)
                    // add a link, and also take account of the fact that this
                    // entry is also a DIFAT sector (thus an extra sector takes up space)
                    writer.writeLongAsInt((header.getSectorBlock().getSectorIndex(stream.getPosition(), true) & 0xffffffffL) + 1 & 0xffffffffL);
                else
                    writer.writeLongAsInt(0xfffffffeL);
            }
        } else {
            // no need to create a DIFAT chain
            header.firstDifatSector = 0xfffffffeL;
            header.difatSectorCount = 0;
        }
    }
}
