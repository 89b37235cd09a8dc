/*
 * Reads a String8 property whose bytes fill a separate stream named from the entry's tag, decoding
 * them with the encoding held in the read context, and returns it with type PT_STRING8 or a null
 * value when the stream is missing.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.TextEncoding;

// Reads the properties of the "String8" type
// The values are stored in mapi streams
class String8PropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        long key = readUInt32(entry);
        MemoryStream valueStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        String value = null;
        if (valueStream != null)
        {
            byte[] valueBin = new byte[(int) valueStream.getLength()];
            valueStream.read(valueBin, 0, (int) valueStream.getLength());
            // The context's cached encoding is used when present; otherwise the default from
            // CodePages.getDefaultEncoding applies.
            TextEncoding currentEncoding = currentContext.getCache();
            if (currentEncoding == null)
            {
                currentEncoding = CodePages.getDefaultEncoding();
            }

            // The whole stream is decoded without trimming trailing NUL characters.
            value = currentEncoding.getString(valueBin);
            valueStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), MapiPropertyType.PT_STRING8, readKind(entry), value);
    }
}
