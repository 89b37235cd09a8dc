/*
 * Reads a Unicode string property by decoding the whole stream named after the tag with the
 * Unicode encoding. The encoding holder is used only for the base validation. The result has type
 * code 31, the tag's high word as id and the entry's flag byte, or a null value when there is no
 * stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class UnicodeStringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        super.readPropertyValue(storage, encoding, entry);
        
        final long tag = getPropertyTag(entry);
        String streamName = ImapTextFormatter.formatLong(tag);
        MemoryStream streamValue = storage.getStream(streamName);
        String str = null;
        if (streamValue != null)
        {
            byte[] bytes = new byte[(int)streamValue.getLength()];
            streamValue.read(bytes, 0, (int)streamValue.getLength());

            // The whole buffer is decoded, so unlike readValue's case 31, trailing NUL characters
            // stay in the string.
            str = com.aspose.email.internal.text.AsciiEncoder.getUnicodeEncoding().getString(bytes);
            streamValue.setPosition(0);
        }
        
        final int propFlags = getPropertyType(entry);
        return new MessageObjectProperty((int)(tag >> 16),
                                         31,
                                         propFlags,
                                         str);
    }
}
