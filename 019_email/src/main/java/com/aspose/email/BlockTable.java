/*
 * Reads a block table from a binary stream: a 32-byte header, then a 4064-byte body that is
 * scanned as 8-byte records. Each record becomes either a ChunkEntry or an EntryIdRecord in
 * Blocks, chosen by the high bit of its first 32-bit word. Each record is tagged with an offset
 * that starts at the header's rootOffset and grows by 4 per record, counting skipped records too.
 * The constructor reads 32 + 4064 bytes in that order, so the reader must sit at the start of the
 * table.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BlockTable
{
    final BlockHeader header;
    List<DataBlock> Blocks = new List<DataBlock>();
    List<ChunkEntry> Entries = new List<ChunkEntry>();

    BlockTable(BinaryReader fs)
    {
        byte[] data = fs.readBytes(32);
        header = new BlockHeader(data);
        // The body is parsed from an in-memory copy, so 4064 / 8 gives 508 records and the loop
        // ends when that copy is used up.
        data = fs.readBytes(4064);
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try
        {
            long nextOffset = header.rootOffset;
            while (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength())
            {
                data = reader.readBytes(8);
                long index = BitConverter.toUInt32(data, 0);
                // the high bit separates entry id records from chunk entries
                if ((Operators.convert(index, 10) & 0x80000000L) == 0L)
                {
                    // A zero word and 0x7fffffff add no entry, but the offset below still
                    // advances, so later records keep their positions.
                    if ((index & 0xffffffffL) != 0L)
                    {
                        if ((index & 0xffffffffL) != 0x7fffffffL)
                        {
                            ChunkEntry entry = new ChunkEntry(data, nextOffset);
                            Blocks.addItem(entry);
                        }

                    }

                }
                else
                {
                    EntryIdRecord record = new EntryIdRecord(nextOffset, data);
                    if (!record.isZero())
                    {
                        Blocks.addItem(record);
                    }

                }

                // Mask to 32 bits so the running offset stays an unsigned 32-bit value; for
                // example 0xFFFFFFFC + 4 wraps to 0 instead of growing past the range.
                nextOffset += 4L;
                nextOffset = nextOffset & 0xffffffffL;
            }

        }
        finally
        {
            // The in-memory reader is disposed whether parsing finishes or throws.
            if (reader != null)
            {
                reader.dispose();
            }

        }

    }

}
