/*
 * Reads a GUID property from a stream named after the header tag. The whole stream becomes the
 * GUID; when no such stream exists, the property carries a copy of the empty GUID.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.io.MemoryStream;

class BinaryValueReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext codePage, byte[] header) {
        super.readPropertyHeader(storage, codePage, header);
        PropertyGroup guid = PropertyGroup.EMPTY.copy();
        long tag = readUInt32(header);
        String streamName = MessageTexts.formatLong(tag);
        MemoryStream stream = storage.getStream(streamName);
        if (stream != null) {
            // The full stream length is read in one call, then the position is reset to 0.
            byte[] data = new byte[(int)stream.getLength()];
            long length = stream.getLength();
            int count = ResponseCodeFormatter.toInt(Long.valueOf(length), 11);
            stream.read(data, 0, count);
            guid = new PropertyGroup(data);
            stream.setPosition(0L);
        }

        long idValue = tag >> 16;
        int id = (int)idValue;
        int typeCode = readKind(header);
        // The type is always reported as PT_CLSID, whatever the tag's low 16 bits say.
        return new MessageObjectProperty(id, MapiPropertyType.PT_CLSID, typeCode, guid.copy());
    }
}
