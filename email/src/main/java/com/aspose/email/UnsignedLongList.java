/*
 * Stores unsigned 32-bit values as Longs and moves them to and from streams as consecutive 4-byte
 * words through BinaryReader and BinaryWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A List with unsigned 32bit integer values.
 */
class UnsignedLongList extends List<Long>
{
    UnsignedLongList()
    {
    }

    /**
     * Reads from the start of the stream, one value per 4 bytes; a 10-byte stream yields 2 values,
     * and its last 2 bytes are left unread.
     */
    UnsignedLongList(Stream input)
    {
        input.setPosition(0);
        readFrom(input, (int) input.getLength() / (Integer.SIZE / 8));
    }

    final void readFrom(Stream input, int count)
    {
        BinaryReader reader = new BinaryReader(input, Encodings.getUtf8());
        for (int i = 0; i < count; i++)
        {
            addItem(reader.readUInt32());
        }
    }

    final MemoryStream toStream()
    {
        MemoryStream output = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(output, Encodings.getUtf8());

        // Writes the low 32 bits of each value in list order.
        for (long i = 0; (i & 0xFFFFFFFFL) < size(); i++)
        {
            writer.writeUInt32(getUnsignedItem(i) & 0xFFFFFFFFL);
        }

        return output;
    }

    final long getUnsignedItem(long index)
    {
        // Only the low 32 bits of the index are kept before the int cast.
        return super.get_Item((int)(index & 0xFFFFFFFFL));
    }
}
