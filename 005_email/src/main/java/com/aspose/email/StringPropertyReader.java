/*
 * Reads an 8-bit string property from the stream named after the tag. It decodes the bytes with
 * the holder's encoding, or with EncodingUtils' default when that is null. The property gets type
 * code 30, and its value is null if no stream exists.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.io.MemoryStream;

class StringPropertyReader extends PropertyReader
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
            AsciiEncoder defaultEncoding = encoding.getEncoding();
            if (defaultEncoding == null)
            {
                defaultEncoding = EncodingUtils.getDefaultEncoding();
            }
            
            // The whole buffer is decoded, so unlike readValue's case 30, trailing NUL characters
            // are kept.
            str = defaultEncoding.getString(bytes);
            // Rewinding lets later readers of the same stream start at offset 0.
            streamValue.setPosition(0);
        }
        
        final int propFlags = getPropertyType(entry);
        return new MessageObjectProperty((int)(tag >> 16),
                                         30,
                                         propFlags,
                                         str);
    }
}
