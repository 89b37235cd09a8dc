/*
 * Reads a binary property header and loads its value from the storage stream named by the
 * formatted tag, giving a PT_BINARY property whose data is null when that stream is absent.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryStreamReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext codePage, byte[] header) {
        super.readPropertyHeader(storage, codePage, header);
        long tag = readUInt32(header);
        String streamName = MessageTexts.formatLong(tag);
        byte[] data = null;
        MemoryStream stream = storage.getStream(streamName);
        if (stream != null) {
            data = new byte[(int)stream.getLength()];
            stream.read(data, 0, (int)stream.getLength());
            // Rewinding to the start lets the same stream be read again later.
            stream.setPosition(0L);
        }

        // The id is the upper 16 bits of the tag, e.g. tag 0x0E0A0102 gives id 0x0E0A.
        long idValue = tag >> 16;
        int id = (int)idValue;
        int typeCode = readKind(header);
        return new MessageObjectProperty(id, MapiPropertyType.PT_BINARY, typeCode, data);
    }
}
