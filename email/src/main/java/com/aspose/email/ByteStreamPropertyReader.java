package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

// Reads byte stream properties
// The value is stored in a mapi stream. The property value is a byte array.
class ByteStreamPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        long key = readUInt32(entry);
        MemoryStream valueBinStream = propertyStreams.getStream(ImapTokens.formatLong(key));
        byte[] valueBin = null;
        if (valueBinStream != null)
        {
            valueBin = new byte[(int) valueBinStream.getLength()];
            valueBinStream.read(valueBin, 0, (int) valueBinStream.getLength());
            valueBinStream.setPosition(0L);
        }

        return new MessageObjectProperty((int) (key >> 16), MapiPropertyType.PT_BINARY, readKind(entry), valueBin);
    }
}
