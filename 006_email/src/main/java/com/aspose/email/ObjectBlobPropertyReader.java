package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.util.Guid;

// Reads object properties represented as blobs
class ObjectBlobPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty createProperty(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        super.createProperty(propertyStreams, currentContext, entry);
        Guid guid = Guid.DEFAULT.getGuidValue();
        long key = getKeyValue(entry);
        MemoryStream valueBinStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        if (valueBinStream != null)
        {
            byte[] valueBin = new byte[(int) valueBinStream.getLength()];
            valueBinStream.read(valueBin, 0, (int) valueBinStream.getLength());
            guid = new Guid(valueBin);
            valueBinStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), 72, getPropertyType(entry), guid.getGuidValue());
    }
}
