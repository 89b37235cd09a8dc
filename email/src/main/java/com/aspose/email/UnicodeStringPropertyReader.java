/*
 * Reads a single Unicode string property by decoding the whole stream named after the header's tag
 * with the Unicode encoding, whatever the holder's encoding. The text is returned as a PT_UNICODE
 * property, with a null value when the stream is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class UnicodeStringPropertyReader extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        super.readRawProperty(itemStorage, encoding, header);

        long tag = getPropertyTag(header);
        // The stream key is formatted from the full 32-bit tag, type bits included.
        String recordKey = ImapCommandStrings.formatLong(tag);

        String text = null;

        MemoryStream recordStream = itemStorage.getStream(recordKey);
        if (recordStream != null)
        {
            byte[] buffer = new byte[(int) recordStream.getLength()];
            recordStream.read(buffer, 0, (int) recordStream.getLength());
            text = EncodingProvider.getUnicode().getString(buffer);
            recordStream.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), MapiPropertyType.PT_UNICODE, getPropertyType(header), text);
    }
}
