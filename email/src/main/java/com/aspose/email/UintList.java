/*
 * Holds unsigned 32-bit values as Longs and converts them to and from 4-byte stream records
 * through StreamReader2 and StreamWriter2.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * <p>A class that holds unsigned 32 bit integers.
 * 
 */
class UintList extends List<Long>
{
    UintList()
    {
    }

    /**
     * <p>Function constructs UintList object and read from given byte stream
     * stream to fill internal storage.
     */
    UintList(Stream input)
    {
        input.setPosition(0);
        // Reads from the start of the stream, one value per whole 4 bytes, so a 10-byte stream
        // yields 2 values and the last 2 bytes are ignored. The cast to int applies before the
        // division.
        readLongs(input, (int) input.getLength() / 4);
    }

    final void readLongs(Stream input, int num)
    {
        StreamReader2 reader = new StreamReader2(input, Encoding.getUnicode());

        for (int i = 0; i < num; i++)
        {
            this.addItem(reader.readUInt32());
        }
    }

    final MemoryStream toStream()
    {
        final int intSize = 4;

        MemoryStream output = new MemoryStream(this.size() * intSize);
        StreamWriter2 writer = new StreamWriter2(output, Encoding.getUnicode());

        final long INT_MASK = 0xffffffffL;
        long pos = 0;
        while ((pos & INT_MASK) < this.size())
        {
            // Only the low 32 bits are written, so 0x100000005 goes out as 5.
            writer.writeUInt32(getUnsignedItem(pos) & 0xFFFFFFFFL);
            pos++;
        }
        return output;
    }

    final long getUnsignedItem(long pos)
    {
        final long INT_MASK = 0xffffffffL;
        // pos is masked to 32 bits before the int cast used as the list index.
        return ((long) super.get_Item((int) (pos & INT_MASK)));
    }
}
