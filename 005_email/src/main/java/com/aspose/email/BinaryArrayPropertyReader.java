/*
 * Reads a multi-valued binary property whose elements sit in separate storage streams. The main
 * stream named after the tag only sets the element count. Each element comes from its own indexed
 * stream, is copied out through readValue and is added to a list. That list becomes the value,
 * along with the tag's high word as id, the type and the entry's flag byte.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BinaryArrayPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        super.readPropertyValue(storage, encoding, entry);
        
        final long tag = getPropertyTag(entry);
        final int type = PropertyTypeHelper.lowWord(tag);
        String streamName = ImapTextFormatter.formatLong(tag);
        MemoryStream streamValue = storage.getStream(streamName);

        long count = 0;
        if (streamValue != null)
        {
            // The count is the main stream length divided by the element size: if getTypeSize
            // gives 8 and the stream holds 24 bytes, indexes 0, 1 and 2 are looked up.
            count = streamValue.getLength() / PropertyTypeHelper.getTypeSize(type);
        }
        else
        {
            // Without a main stream the count stays 0 and the list comes back empty.
            com.aspose.email.internal.diagnostics.Logger2.log(EncodedStrings.decode(new byte[]{}));
        }
        
        List<byte[]> list = new List<byte[]>();
        for (int i = 0; i < count; i++)
        {
            MemoryStream memStream = storage.getStream(ImapTextFormatter.formatLongWithInt(tag, i));
            // A missing element stream is skipped, so the list can hold fewer items than count.
            if (memStream != null)
            {
                byte[] bytes = new byte[(int)memStream.getLength()];
                memStream.read(bytes, 0, (int)memStream.getLength());
                // The low twelve bits of 4354 (0x1102) are 258, which is readValue's case that
                // copies the bytes as a raw array.
                list.addItem((byte[])readValue(bytes, 0, PropertyTypeHelper.lowTwelveBits(type), encoding));
                memStream.setPosition(0);
            }
        }
        
        final int propFlags = getPropertyType(entry);
        return new MessageObjectProperty((int)(tag >> 16),
                                         type,
                                         propFlags,
                                         list);
    }
}
