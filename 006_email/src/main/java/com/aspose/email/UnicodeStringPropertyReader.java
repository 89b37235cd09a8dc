/*
 * Reads a Unicode string property whose bytes fill a separate stream named from the entry's tag,
 * and returns it with type code 31.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.EncodingHelper;

// Reads string properties of the "Unicode" type
// The values are stored in mapi streams
class UnicodeStringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        long key = readUInt32(entry);
        // A missing value stream leaves the value null instead of failing.
        MemoryStream valueStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        String value = null;
        if (valueStream != null)
        {
            byte[] valueBin = new byte[(int) valueStream.getLength()];
            valueStream.read(valueBin, 0, (int) valueStream.getLength());
            // The whole stream is decoded, so any trailing NUL characters stay in the string.
            value = EncodingHelper.getUnicode().getString(valueBin);
            valueStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), 31, readKind(entry), value);
    }
}
