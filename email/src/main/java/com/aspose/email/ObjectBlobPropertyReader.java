/*
 * Reads a CLSID property by building a GUID from the whole stream named from the entry's tag, and
 * returns it with type PT_CLSID.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.util.Guid;

// Reads object properties represented as blobs
class ObjectBlobPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        // With no value stream, the returned GUID stays this default value.
        Guid guid = Guid.DEFAULT.Clone();
        long key = readUInt32(entry);
        MemoryStream valueBinStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        if (valueBinStream != null)
        {
            byte[] valueBin = new byte[(int) valueBinStream.getLength()];
            valueBinStream.read(valueBin, 0, (int) valueBinStream.getLength());
            // The GUID is built from the full stream contents, however long the stream is.
            guid = new Guid(valueBin);
            valueBinStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), MapiPropertyType.PT_CLSID, readKind(entry), guid.Clone());
    }
}
