/*
 * Reads a multi-valued binary property spread over several streams. The size of the stream named
 * after the tag, divided by the per-type size, gives the element count. Each element then has its
 * own stream, keyed by the tag and its index, which is read whole, decoded through readValue and
 * collected in index order.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BinaryArrayPropertyReader extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        super.readRawProperty(itemStorage, encoding, header);

        long tag = getPropertyTag(header);

        int propertyType = PropertyTypeHelper.getPropertyIdFromKey(tag);

        MemoryStream recordStream = itemStorage.getStream(ImapCommandStrings.formatLong(tag));

        long recordCount = 0;
        if (recordStream != null)
        {
            // For example, a 24-byte stream with a type size of 8 gives 3 elements, indexes 0 to
            // 2.
            recordCount = recordStream.getLength() / PropertyTypeHelper.getPropertyTypeSize(propertyType);
        }
        else
        {
            // With no such stream the count stays 0, so after the report an empty list is
            // returned.
            ErrorReporter.report(EncodedStrings.decode(new byte[]{}));
        }

        List<byte[]> elements = new List<byte[]>();
        for (int i = 0; i < recordCount; i++)
        {
            MemoryStream elementStream = itemStorage.getStream(ImapCommandStrings.formatLongPadded(tag, i));
            // A missing element stream is skipped, so the list can be shorter than the count.
            if (elementStream != null)
            {
                byte[] elementData = new byte[(int) elementStream.getLength()];

                elementStream.read(elementData, 0, (int) elementStream.getLength());
                elements.addItem((byte[]) readValue(elementData, 0, PropertyTypeHelper.getPropertyIdFromTag(propertyType), encoding));
                elementStream.setPosition(0);
            }
        }

        return new MessageObjectProperty((int) (tag >> 16), propertyType, getPropertyType(header), elements);
    }
}
