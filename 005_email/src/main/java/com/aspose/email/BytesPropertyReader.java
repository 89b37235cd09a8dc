/*
 * Reads a raw byte-array property by copying the whole stream named after the tag. The property
 * gets type code 258, and its value is null when no such stream exists.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BytesPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        super.readPropertyValue(storage, encoding, entry);
        
        final long tag = getPropertyTag(entry);
        String streamName = ImapTextFormatter.formatLong(tag);
        MemoryStream streamValue = storage.getStream(streamName);
        byte[] bytes = null;
        if (streamValue != null)
        {
            bytes = new byte[(int)streamValue.getLength()];
            streamValue.read(bytes, 0, (int)streamValue.getLength());
            // The stream is rewound so that a later read of the same stream starts at offset 0.
            streamValue.setPosition(0);
        }
        
        final int propFlags = getPropertyType(entry);

        return new MessageObjectProperty((int)(tag >> 16),
                                         258,
                                         propFlags,
                                         bytes);
    }
}
