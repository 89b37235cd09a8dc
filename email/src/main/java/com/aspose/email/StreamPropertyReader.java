/*
 * Reads a binary property as the raw bytes of the stream named after its tag and rewinds the
 * stream afterwards. A missing stream gives null data, and the type is always PT_BINARY.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class StreamPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        super.readPropertyHeader(topStorage, context, electronicId);
        long tag = readUInt32(electronicId);
        String name = MessageTexts.formatLong(tag);
        byte[] data = null;
        MemoryStream property = topStorage.getStream(name);
        if (property != null)
        {
            data = new byte[(int) property.getLength()];
            property.read(data, 0, data.length);
            property.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), MapiPropertyType.PT_BINARY, readKind(electronicId), data);
    }
}
