package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.g.ErrorLogger;

// Reads the binary list property
class BinaryListPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty createProperty(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        super.createProperty(propertyStreams, currentContext, entry);
        long key = getKeyValue(entry);
        int keyWord = PropertySizes.maskToWord(key);
        MemoryStream sizeStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        long valuesCount = 0L;
        if (sizeStream != null)
        {
            valuesCount = sizeStream.getLength() / PropertySizes.elementSize(keyWord);
        }
        else
        {
            ErrorLogger.log(StringDecoder.decode(new byte[]{}));
        }

        List<Object> valueList = new List<Object>();
        for (int elementIndex = 0; elementIndex < valuesCount; elementIndex++)
        {
            MemoryStream valuesArraySubStream = propertyStreams.getStream(ImapTokens.formatLongWithIndex(key, elementIndex));
            if (valuesArraySubStream != null)
            {
                byte[] valueBinStream = new byte[(int)(int) valuesArraySubStream.getLength()];
                valuesArraySubStream.read(valueBinStream, 0, (int) valuesArraySubStream.getLength());
                valueList.addItem((byte[]) readTypedValue(valueBinStream, 0, PropertySizes.maskToTwelveBits(keyWord), currentContext));
                valuesArraySubStream.setPosition(0L);
            }
        }

        return new MessageObjectProperty((int) (key >> 16), keyWord, getPropertyType(entry), valueList);
    }
}
