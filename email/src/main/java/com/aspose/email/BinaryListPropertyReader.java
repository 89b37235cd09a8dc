/*
 * Reads a multi-value binary property: the stream named from the tag gives the element count, and
 * each element's bytes come from its own indexed stream.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.g.ErrorLogger;

// Reads the binary list property
class BinaryListPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        long key = readUInt32(entry);
        int keyWord = PropertyTypeUtil.getTypeFromTag(key);
        MemoryStream sizeStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        long valuesCount = 0L;
        if (sizeStream != null)
        {
            // The count is the size stream's length divided by the element size for the tag's
            // type.
            valuesCount = sizeStream.getLength() / PropertyTypeUtil.getElementSize(keyWord);
        }
        else
        {
            // Without the size stream the count stays 0, so an empty list is returned after
            // logging.
            ErrorLogger.log(StringDecoder.decode(new byte[]{}));
        }

        List<Object> valueList = new List<Object>();
        for (int elementIndex = 0; elementIndex < valuesCount; elementIndex++)
        {
            // Element streams are named from the tag plus the index; a missing one is skipped, so
            // the list can be shorter than the count.
            MemoryStream valuesArraySubStream = propertyStreams.getStream(ImapTokens.formatLongWithIndex(key, elementIndex));
            if (valuesArraySubStream != null)
            {
                byte[] valueBinStream = new byte[(int) valuesArraySubStream.getLength()];
                valuesArraySubStream.read(valueBinStream, 0, (int) valuesArraySubStream.getLength());
                // Each element's bytes are decoded through readValue with the type from
                // PropertyTypeUtil.getIdFromTag, and the result is cast to byte[].
                valueList.addItem((byte[]) readValue(valueBinStream, 0, PropertyTypeUtil.getIdFromTag(keyWord), currentContext));
                valuesArraySubStream.setPosition(0L);
            }
        }

        return new MessageObjectProperty((int) (key >> 16), keyWord, readKind(entry), valueList);
    }
}
