/*
 * Parses one compressed block. After the base DataBlock constructor runs, it rereads a 16-byte
 * header, a property byte and a payload from the bytes just before the reported start. On return,
 * startIndex and length hold their values from after the base call.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.RandomSource;
import com.aspose.email.system.io.MemoryStream;

class LzmaBlock extends DataBlock
{
    private byte[] payload;
    private RandomSource header;
    private int propertyByte;

    public LzmaBlock()
    {
    }

    public LzmaBlock(byte[] compressedData, int[] startIndex, int[] length)
    {
        super(compressedData, startIndex, length);

        final int compressedStart = startIndex[0];
        final int compressedBlockLength = length[0];

        // The window is widened backwards by getDataLength(). For example, with startIndex 100,
        // length 20 and a data length of 40, the stream covers offsets 60 to 119 and reads 16 + 1
        // + 35 bytes.
        startIndex[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        MemoryStream stream = new MemoryStream(compressedData, startIndex[0], length[0]);
        try
        {
            BinaryReader reader = new BinaryReader(stream);
            try
            {
                header = new RandomSource(reader.readBytes(16), 0L);
                propertyByte = reader.readByte() & 0xff;
                payload = reader.readBytes(super.getDataLength() - 5);
                startIndex[0] += super.getDataLength();
                length[0] -= super.getDataLength();
            }
            finally
            {
                reader.dispose();
            }
        }
        finally
        {
            stream.dispose();
        }

        startIndex[0] = compressedStart;
        length[0] = compressedBlockLength;
    }
}
