/*
 * Parses a flat binary property stream. applyProperty fetches the named stream from the holder and
 * passes its buffer to parseProperties, which skips a header through parseHeaderProperties and
 * then walks 16-byte entries, storing each fixed-size one in the container. A one-element int
 * array serves as a cursor shared by these methods. advanceOrThrow ends parsing with
 * MapiMessageParseException when the data runs out; properties already passed to setProperty
 * before that point stay set.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class MapiStreamPropertyParser extends AbstractMapiValue
{
    @Override
    public long getTimestamp()
    {
        return 9223372036854774807L;
    }

    @Override
    public void applyProperty(MapiPropertyContainer property, MsgStreamInfo propertyInfo,
                              StorageNode holder)
    {
        ArgumentGuard.requireNonNull(holder, EncodedStrings.decode(new byte[]{}));
        try
        {
            parseProperties(property, holder.getStream(propertyInfo.getName()).getBuffer());
        }
        catch (MapiMessageParseException ex)
        {
            // a stream too short for its header is ignored
        }
    }

    public static long readUInt32(byte[] array, int startIndex)
    {
        int cnt = 4;
        // Assembles four bytes little-endian: bytes 01 02 03 04 give 0x04030201.
        int ret = array[startIndex + cnt - 1] & 0xff;
        for (int i = 1; i < cnt; i++)
        {
            ret = (ret << 8) + (array[startIndex + cnt - 1 - i] & 0xff);
        }

        return ret;
    }

    // Parses the header fields that precede the property entries
    public void parseHeaderProperties(MapiPropertyContainer property, byte[] data, int[] idx)
    {
        int end = data.length;

        advanceOrThrow(idx, 8, end);
        // Only the low byte of the 32-bit value at the cursor is kept, and it is stored as an
        // 8-byte value.
        long nextRecipientId = readUInt32(data, idx[0]) & 0xffL;

        property.setProperty(
                new MapiProperty(
                        1717698563L,
                        6L,
                        BitConverter.getBytesInt64(nextRecipientId)));

        advanceOrThrow(idx, 4, end);
        readUInt32(data, idx[0]);

        advanceOrThrow(idx, 11, end);
        // If the 8 bytes at the cursor are all zero they are skipped too; otherwise the cursor
        // stays on them.
        boolean isEmpty = true;
        for (int i = 0; i < 8; i++)
        {
            if (data[idx[0] + i] != 0)
            {
                isEmpty = false;
            }
        }

        if (isEmpty)
        {
            advanceOrThrow(idx, 8, end);
        }
    }

    public void parseProperties(MapiPropertyContainer property, byte[] data)
    {
        int end = data.length;
        int[] idx = new int[]{0};

        parseHeaderProperties(property, data, idx);

        boolean eof = true;
        int realFlag = 0;
        long tag = 0;

        // Each pass moves the cursor 16 bytes and takes the entry as the 16 bytes ending at the
        // new cursor, so a header ending at 31 gives a first entry starting at 32; the loop stops
        // when the next move would reach or pass the end.
        while ((eof = !tryAdvance(idx, 16, end)) == false)
        {
            int start = idx[0] - 15;

            tag = data[start + 3] & 0xff;
            for (int i = 2; i >= 0; i--)
            {
                tag = (tag << 8) + (data[start + i] & 0xff);
            }
            realFlag = data[start + 4] & 0xff;

            // Variable-length types are skipped; fixed ones take their 8 value bytes from offset 8
            // of the entry and their type from the byte at offset 4.
            if (MapiProperty.isVariableLengthType(tag & 0xffff) == false)
            {
                long len = 8;
                long type = realFlag;
                property.setProperty(createProperty(data, start + 8, len, type, tag));
            }
        }
    }

    static MapiProperty createProperty(byte[] array, long startIndex, long len, long type, long tag)
    {
        byte[] data = new byte[(int) len];
        Array.copy(Array.boxing(array), startIndex, Array.boxing(data), 0L, len);
        return new MapiProperty(tag, type, data);
    }

    public static void advanceOrThrow(int[] idx, int len, int length)
    {
        // The move must land strictly below the length; on failure the cursor is left unchanged,
        // and tryAdvance keeps the same rule but returns false.
        if (idx[0] + len < length)
        {
            idx[0] += len;
        }
        else
        {
            throw new MapiMessageParseException();
        }
    }

    public static boolean tryAdvance(int[] idx, int len, int length)
    {
        if (idx[0] + len < length)
        {
            idx[0] += len;
            return true;
        }
        return false;
    }
}
