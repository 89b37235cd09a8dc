/*
 * Parses one page of a block table from a byte reader: a 32-byte header, then 4064 bytes cut into
 * 8-byte entries. Each entry becomes a network-address entry or a data entry in entries. Each
 * entry is paired with a stream position that starts at the header's first offset and moves by 4
 * for each 8-byte slot.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BlockTable
{
    final FileHeader header;
    List<BlockEntry> entries = new List<BlockEntry>();
    List<DataEntry> extraEntries = new List<DataEntry>();

    BlockTable(ByteReader le)
    {
        int tagSize = 4;


        byte[] buffer = le.readBytes(32); //Table header is 32 bytes

        header = new FileHeader(buffer);
        // 32 + 4064 = 4096, so the reader is left at the start of the next page, and 4064 / 8
        // gives 508 entry slots.
        int tableSize = 4064; // (0x1000 - 32);  //The table takes the remainder of the page.
        buffer = le.readBytes(tableSize);

        ByteReader bufLe = new ByteReader(new MemoryStream(buffer));
        try
        {
            long streamPosition = header.firstOffset;

            //Use firstOffset as the position within the stream.
            while (bufLe.getBaseStream().getPosition() != bufLe.getBaseStream().getLength())
            {
                buffer = bufLe.readBytes(8);
                long val1 = BitConverter.toUInt32(buffer, 0);
                //skip zero entries or invalid entries

                if ((TypeCaster.castNumeric(Long.valueOf(val1), 10) & 0x80000000L) != 0)
                {
                    //It is a network address block
                    NetworkAddressEntry nae = new NetworkAddressEntry(streamPosition, buffer);
                    // An empty network-address entry is dropped, but its slot still moves the
                    // position on.
                    if (!nae.isEmpty())
                        entries.addItem(nae);
                }
                else if ((val1 & 0xFFFFFFFFL) == 0 || (val1 & 0xFFFFFFFFL) == 0x7FFFFFFFL) //Invalid Entry
                {
                }
                else //A normal data block
                {
                    DataEntry te = new DataEntry(buffer, streamPosition);
                    entries.addItem(te);
                }

                // Masking keeps the position a 32-bit unsigned value, so 0xFFFFFFFE + 4 wraps to
                // 2. The position moves for every slot, skipped ones included, so later entries
                // keep their place.
                streamPosition = (streamPosition & 0xFFFFFFFFL) + tagSize;
                streamPosition = streamPosition & 0xFFFFFFFFL;
            }
        }
        finally
        {
            if (bufLe != null)
                bufLe.dispose();
        }
    }
}
