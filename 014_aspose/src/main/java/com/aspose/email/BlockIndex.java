/*
 * Parses one index page from a stream: a 32-byte header decoded by PstHeader2, then 4064 bytes
 * read as consecutive 8-byte records. The first four bytes of each record, read as an unsigned
 * value, decide its kind. With the top bit clear the record becomes an ObjectRecord, and with it
 * set it becomes a LowHighEntry. Each entry gets a running offset that starts at the header's
 * first page offset.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BlockIndex
{
    final PstHeader2 header;

    List<RawBlock> blocks = new List<RawBlock>();

    List<ObjectRecord> records = new List<ObjectRecord>();

    BlockIndex(StreamReader2 streamReader)
    {
    // Read header
        byte[] block = streamReader.readBytes(32);

        header = new PstHeader2(block);

    // Read the rest of the page
        byte[] data = streamReader.readBytes(4064);
        // The page body gets its own memory stream, so the loop can stop at the end of the body
        // without reading further from the outer stream.
        StreamReader2 reader = new StreamReader2(new MemoryStream(data));

    // Read each record

        try
        {
            long offset = header.firstPageOffset;

            // The 4064 bytes give 508 records of 8 bytes, and the loop ends once the whole buffer
            // is used up.
            while (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength())
            {
            // Read record
                byte[] bnp = reader.readBytes(8);
                long num = BitConverter.toUInt32(bnp, 0);

                if ((TypeHelper.castToUInt32(num, 10) & 0x80000000L) == 0)
                {
                    // Values 0 and 0x7FFFFFFF are skipped, so those slots add no entry but still
                    // advance the offset.
                    if ((num & 0xFFFFFFFFL) != 0 && (num & 0xFFFFFFFFL) != 2147483647L)
                        blocks.addItem(new ObjectRecord(bnp, offset));
                }
                else
                {
                    LowHighEntry lh = new LowHighEntry(offset, bnp);
                    // Empty entries are dropped, and the offset still advances past them.
                    if (!lh.isEmpty())
                        blocks.addItem(lh);
                }

                // The offset grows by 4 for each 8-byte record and wraps at 32 bits, so 0xFFFFFFFE
                // becomes 2.
                offset = ((offset & 0xFFFFFFFFL) + 4) & 0xFFFFFFFFL;
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }
}
