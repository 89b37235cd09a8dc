package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.g.ErrorLogger;

// - Reads the property value of the "string list" type
// The "string list" type means that more than one value can be assigned to a mapi property and the value is an array of strings.
class StringListPropertyReader extends PropertyReader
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
            valuesCount = sizeStream.getLength() / PropertyTypeUtil.getElementSize(keyWord);
        }
        else
        {
            ErrorLogger.log(StringDecoder.decode(new byte[]{}));
        }
        List<Object> valueList = new List<Object>();
        for (int elementIndex = 0; elementIndex < valuesCount; elementIndex++)
        {
            MemoryStream subStream = propertyStreams.getStream(ImapTokens.formatLongWithIndex(key, elementIndex));
            if (subStream != null)
            {
                byte[] valueBinStream = new byte[(int) subStream.getLength()];
                subStream.read(valueBinStream, 0, (int) subStream.getLength());
                valueList.addItem((String) readValue(valueBinStream, 0, PropertyTypeUtil.getIdFromTag(keyWord), currentContext));
                subStream.setPosition(0L);
            }
        }

        return new MessageObjectProperty((int) (key >> 16), keyWord, readKind(entry), valueList);
    }
}
