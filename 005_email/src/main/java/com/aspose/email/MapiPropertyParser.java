/*
 * Parses a packed block of fixed-size property records into a container. writeProperties takes the
 * block from the stream named by the entry, parseRecords consumes a header and stores one value
 * from it, and parseProperties then walks 16-byte records. A one-element int array carries the
 * position between the steps. advance throws MapiMessageParseException at the end of the data, and
 * writeProperties swallows it, so properties already set remain.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class MapiPropertyParser extends PropertyHandlerBase
{
    @Override
    public void writeProperties(MapiPropertyContainer o, PropertyEntry p, PropertyMap m)
    {
        MessageValidator.requireNonNull(m, EncodedStrings.decode(new byte[]{}));
        
        try
        {
            byte[] buff = m.getStream(p.getName()).getBuffer();
            parseProperties(o, buff);
        }
        catch (MapiMessageParseException e)
        {
        }
    }

    /**
     * Builds the value little-endian: bytes 01 02 03 04 at index give 0x04030201.
     */
    public static long readUInt32(byte[] data, int index)
    {
        int umbBitVal = data[index + 3] & 0xFF;
        for (int i = 1; i < 4; i++)
        {
            umbBitVal =  (umbBitVal << 8) + (data[index + 3 - i] & 0xFF);
        }
        return umbBitVal;
    }

    public void parseRecords(MapiPropertyContainer o, byte[] data, int[] pos)
    {
        int length = data.length;

        // The header is handled as follows: skip 8 bytes, store the low byte of the uint32 found
        // there as property 0x66620003, skip 4 and then 11 more, and skip 8 further when those
        // eight bytes are all zero.
        advance(pos, 8, length);
        long code = readUInt32(data, pos[0]) & 0xFFL;
        o.setProperty(new MapiProperty(0x66620003, 0x06, BitConverter.getBytesInt64(code)));

        advance(pos, 4, length);
        readUInt32(data, pos[0]);

        advance(pos, 11, length);
        boolean areZeros = true;
        for (int i = 0; i < 8; i++)
        {
            if (data[pos[0] + i] != 0)
            {
                areZeros = false;
            }
        }

        if (areZeros)
        {
            advance(pos, 8, length);
        }
    }

    public void parseProperties(MapiPropertyContainer o, byte[] data)
    {
        int pos = 0, length = data.length;
        int[] pos1 = new int[] { pos };
        parseRecords(o, data, pos1);
        pos = pos1[0];

        for (;;)
        {
            int[] positionHolder;
            int current;
            positionHolder = pos1;
            current = pos;
            positionHolder[0] = current;
            boolean tmp = !tryAdvance(pos1, 16, length);
            pos = pos1[0];
            if (tmp)
            {
                return;
            }

            // Fields are addressed back from the advanced pos: the tag comes from pos-15 to pos-12
            // little-endian, the type from pos-11, and the eight value bytes from pos-7 to pos.
            // The strict bound in tryAdvance keeps data[pos] in range.
            long tag = data[pos - 15 + 3] & 0xFF;
            for (int i = 2; i >= 0; i--)
            {
                tag = (tag << 8) + (data[pos - 15 + i] & 0xFF);
            }

            int type = data[pos - 15 + 4] & 0xFF;
            // Variable-length types are passed over without a property, while the loop still moves
            // ahead 16 bytes.
            if (!MapiProperty.isVariableLengthType(tag & 0xFFFFL))
            {
                o.setProperty(createProperty(data, pos - 15 + 8, (long)8, type, tag));
            }
        }
    }

    static MapiProperty createProperty(byte[] data, long offset, long length, long type, long tag)
    {
        byte[] data2 = new byte[(int)length];
        Array.copy(Array.boxing(data),
                   offset,
                   Array.boxing(data2),
                   0,
                   length);
        return new MapiProperty(tag, type, data2);
    }

    public static void advance(int[] pos, int value, int target)
    {
        if (pos[0] + value < target)
        {
            pos[0] += value;
        }
        else
            throw new MapiMessageParseException();
    }

    public static boolean tryAdvance(int[] pos, int value, int target)
    {
        if (pos[0] + value < target)
        {
            pos[0] += value;
            return true;
        }
        return false;
    }

    @Override
    public long getLength2()
    {
        return 9223372036854774807L;
    }
}
