/*
 * Reads a fixed-layout property stream, a header followed by 16-byte entries holding a
 * little-endian tag, a type byte and an 8-byte value, into a MapiPropertyContainer.
 * writeProperties fetches the named stream's buffer and calls parseProperties, which runs
 * parseHeader and then walks the entries. A one-element position array carries the cursor between
 * these methods. advance throws MapiMessageParseException when a step would reach the buffer end,
 * and writeProperties swallows it, so properties stored before the failure stay in the container.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

/*
 Parser for the PropertyStream mapi stream.
 */
class PropertyStreamParser extends AbstractFormatSpec
{
    // Writes properties from the PropertyStream stream to a collection
    // Arguments:
    // - container; the collection where to write properties
    // - streamInfo; the meta information for the required stream
    // - streams: all mapi streams
    @Override
    public void writeProperties(MapiPropertyContainer container, StreamInfo streamInfo, StreamDictionary streams)
    {
        ArgumentChecks.requireNonNull(streams, StringDecoder.decode(new byte[]{}));

        try
        {
            // Catching the parse exception ends parsing quietly instead of failing the whole
            // message.
            parseProperties(container, streams.getStream(streamInfo.getName()).getBuffer());
        }
        catch (MapiMessageParseException parseException)
        {

        }
    }
    /**
     * Despite the name, the byte at offset+3 ends up most significant, so the bytes are read
     * little-endian: 01 00 00 00 gives 1.
     */
    public static long readBigEndianInt32(byte[] buffer, int offset)
    {
        int result = (buffer[offset + 3] & 0xFF);
        for (int i = 1; i < 4; i++)
        {
            result = (result << 8) + (buffer[offset + 3 - i] & 0xFF);
        }
        return result;
    }
    public void parseHeader(MapiPropertyContainer container, byte[] buffer, int[] position)
    {
        int bufferSize = Array.boxing(buffer).getLength();
        PropertyStreamParser.advance(position, 8, bufferSize);
        // Only the low 8 bits of the 4-byte value at offset 8 are kept, so 0x00000105 stores 5.
        long nextRecipientIdMapisafebuilderUsesForThisField = readBigEndianInt32(buffer, position[0]) & 0xffL;
        // The value is stored as an 8-byte integer property, type 6.
        container.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(nextRecipientIdMapisafebuilderUsesForThisField)));
        PropertyStreamParser.advance(position, 4, bufferSize);
        // This 4-byte value is read and then discarded.
        readBigEndianInt32(buffer, position[0]);
        PropertyStreamParser.advance(position, 11, bufferSize);
        // After 23 header bytes, the next 8 bytes are skipped only when all of them are zero.
        boolean endOfPropertiesFound = true;
        for (int i = 0; i < 8; i++)
        {
            if (buffer[position[0] + i] != 0)
            {
                endOfPropertiesFound = false;
            }
        }

        if (endOfPropertiesFound)
        {
            PropertyStreamParser.advance(position, 8, bufferSize);
        }
    }
    public void parseProperties(MapiPropertyContainer container, byte[] buffer)
    {
        int bufferSize = Array.boxing(buffer).getLength();
        int[] position = new int[1];
        position[0] = 0;
        parseHeader(container, buffer, position);
        // tryAdvance's strict comparison leaves the cursor on an entry's last byte: from 23 in a
        // 40-byte buffer it moves to 39, and the next step is refused.
        while (PropertyStreamParser.tryAdvance(position, 16, bufferSize))
        {
            // Stepping back 15 from that last byte gives the entry start, 24 in the example above.
            int propertyOffset = position[0] - 15;
            // The tag is assembled from entry bytes 3 down to 0, the same little-endian order as
            // readBigEndianInt32.
            long propertyTag = buffer[propertyOffset + 3] & 0xff;
            for (int i = 2; i >= 0; i--)
            {
                propertyTag = (propertyTag << 8) + (buffer[propertyOffset + i] & 0xff);
            }

            int dataType = buffer[propertyOffset + 4] & 0xff;
            // Only the tag's low 16 bits, its type, decide whether the entry is skipped.
            if (!MapiProperty.isSkippedPropertyType(propertyTag & 0xffffL))
            {
                // The value is always the 8 bytes at entry offset 8, whatever the type.
                container.setProperty(buildProperty(buffer, propertyOffset + 8, 8L, dataType, propertyTag));
            }
        }
    }

    /**
     * Copies length bytes from startPosition into a fresh array for the new MapiProperty.
     */
    static MapiProperty buildProperty(byte[] buffer, long startPosition, long length, long dataType, long propertyTag)
    {
        byte[] propertyData = new byte[(int) length];
        com.aspose.email.system.Array.copy(Array.boxing(buffer), startPosition, Array.boxing(propertyData), 0L, length);
        return new MapiProperty((long) propertyTag, (long) dataType, propertyData);
    }
    /**
     * Moves only when the new position stays strictly below the buffer length, so a buffer of
     * length 10 at position 2 cannot advance by 8.
     */
    public static void advance(int[] position, int delta, int bufferLength)
    {
        if (position[0] + delta < bufferLength)
        {
            position[0] += delta;
        }
        else
        {
            throw new MapiMessageParseException();
        }
    }
    /**
     * Same bound as advance, but reports failure with false so the entry loop can stop.
     */
    public static boolean tryAdvance(int[] position, int delta, int bufferLength)
    {
        if (position[0] + delta < bufferLength)
        {
            position[0] += delta;
            return true;
        }

        return false;
    }

    /**
     * Returns a fixed constant rather than a size computed from any stream.
     */
    @Override
    public long getLength2() {
        return 9223372036854774807L;
    }
}
