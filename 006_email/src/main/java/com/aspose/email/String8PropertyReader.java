package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.EncodingHelper;

// Reads the properties of the "String8" type
// The values are stored in mapi streams
class String8PropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty createProperty(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        super.createProperty(propertyStreams, currentContext, entry);
        long key = getKeyValue(entry);
        MemoryStream valueStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        String value = null;
        if (valueStream != null)
        {
            byte[] valueBin = new byte[(int) valueStream.getLength()];
            valueStream.read(valueBin, 0, (int) valueStream.getLength());
            EncodingHelper currentEncoding = currentContext.getContext();
            if (currentEncoding == null)
            {
                currentEncoding = CodepageDefaults.getSystemEncoding();
            }

            value = currentEncoding.getString(valueBin);
            valueStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), 30, getPropertyType(entry), value);
    }
}
