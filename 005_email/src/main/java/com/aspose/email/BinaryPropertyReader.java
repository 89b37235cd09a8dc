/*
 * Reads a GUID-valued property from the stream named after the entry's tag. It returns the GUID
 * with the fixed type code 72, the tag's high word as id and the entry's flag byte; when the
 * stream is absent, the value is a copy of the empty GUID.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        super.readPropertyValue(storage, encoding, entry);
        Guid guid = Guid.EMPTY.copy();
        
        final long tag = getPropertyTag(entry);
        String streamName = ImapTextFormatter.formatLong(tag);
        MemoryStream streamValue = storage.getStream(streamName);
        if (streamValue != null)
        {
            byte[] bytes = new byte[(int)streamValue.getLength()];
            streamValue.read(bytes, 0, (int)streamValue.getLength());
            guid = new Guid(bytes);
            // Rewinding leaves the stream readable from offset 0 for any later caller.
            streamValue.setPosition(0);
        }
        
        final int propFlags = getPropertyType(entry);

        return new MessageObjectProperty((int)(tag >> 16),
                                         72,
                                         propFlags,
                                         guid.copy());
    }
}
