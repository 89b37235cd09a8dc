/*
 * Loads and stores a compound file's FAT as a RecordIndex of 32-bit entries. readAll gets the
 * chain of FAT sector locations from CompoundFileChainUtil and copies every entry of those sectors
 * into this index. writeAll appends the entries at the stream's current position and reserves
 * entries for the FAT's own sectors, plus DIFAT entries past 109 sectors. It then updates
 * layout.fatSectorCount and writes the chain starting at the block where writing began.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.core.IntMath;

class CompoundFileStream extends RecordIndex
{
    private final Stream stream;
    private final StorageHeader layout;

    CompoundFileStream(Stream stream, StorageHeader layout)
    {
        this.stream = stream;
        this.layout = layout;
    }

    final void readAll()
    {
        RecordIndex entries = CompoundFileChainUtil.readChain(this.stream, this.layout);
        byte[] fatSector = new byte[this.layout.getBlockTable().getBlockSize()];
        BinaryReader memReader = new BinaryReader(new MemoryStream(fatSector), TextEncoding.getBinaryEncoding());

        // Read every FAT sector and add its entries.
        for(long x = 0; (x & 0xFFFFFFFFl) < this.layout.fatSectorCount; x++)
        {

            // Entry x of the chain is the block that holds the x-th FAT sector, and a short read
            // raises FileCorruptedException.
            this.stream.setPosition(this.layout.getBlockTable().blockOffset(entries.getAt(x), true));

            if (this.stream.read(fatSector, 0, this.layout.getBlockTable().getBlockSize()) != this.layout.getBlockTable().getBlockSize())
            {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }

            // The single sector buffer is reused, so the reader is rewound before each sector's
            // entries are decoded.
            memReader.getBaseStream().setPosition(0);
            for(int y = 0; y < this.layout.getBlockTable().getEntriesPerBlock(); y++)
            {
                addItem(memReader.readUInt32());
            }
        }
    }

    final void writeAll()
    {
        MemoryStream memStream = super.toStream();
        BinaryWriter writer = new BinaryWriter(this.stream, TextEncoding.getBinaryEncoding());

        // The block index of the position reached before anything is written is where the new FAT
        // starts.
        long startPosition = this.layout.getBlockTable().blockIndex(this.stream.getPosition(), true);
        int defFatLength = super.size();
        // The FAT also has to describe the sectors it occupies, so that many marker entries
        // follow. Example: with 128 entries per block and 300 entries, ceilDiv(300,128) is 3 and
        // ceilDiv(303,128) is 3, so 3 markers are written.
        int newFatLength = IntMath.ceilDiv(defFatLength + IntMath.ceilDiv(defFatLength, this.layout.getBlockTable().getEntriesPerBlock()), this.layout.getBlockTable().getEntriesPerBlock());

        this.stream.write(memStream.getBuffer(), 0, (int)memStream.getLength());

        for (int x = 0; x < newFatLength; x++)
        {
            writer.writeUInt32(4294967293L);
        }

        int fatSectorCount = IntMath.ceilDiv(defFatLength + newFatLength, this.layout.getBlockTable().getEntriesPerBlock());

        // Should we expand the DIFAT chain?
        if (fatSectorCount > 109)
        {
            // Each DIFAT sector adds one entry with the first marker value and one with the
            // second, and fatSectorCount is then recomputed to include both.
            int expEntries = fatSectorCount - 109;
            int difSectors = IntMath.ceilDiv(expEntries, this.layout.getBlockTable().getLastEntryIndex());

            for (int x = 0; x < difSectors; x++)
            {
                writer.writeUInt32(4294967293L);
            }
            for (int x = 0; x < difSectors; x++)
            {
                writer.writeUInt32(4294967292L);
            }
            // Recount with the DIFAT sectors included.
            fatSectorCount = IntMath.ceilDiv(defFatLength + newFatLength + difSectors + difSectors, this.layout.getBlockTable().getEntriesPerBlock());
        }

        this.layout.fatSectorCount = fatSectorCount;
        this.layout.getBlockTable().padToBlock(writer);
        CompoundFileChainUtil.writeChain(this.stream, startPosition, fatSectorCount, this.layout);
    }
}
