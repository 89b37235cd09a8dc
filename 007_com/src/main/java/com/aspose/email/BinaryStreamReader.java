package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryStreamReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readStored(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        super.readStored(storage, codePage, header);
        long tag = readDwordValue(header);
        String streamName = ImapLiterals.propertyStreamName(tag);
        byte[] data = null;
        MemoryStream stream = storage.getStream(streamName);
        if (stream != null) {
            data = new byte[(int)stream.getLength()];
            stream.read(data, 0, (int)stream.getLength());
            stream.setPosition(0L);
        }

        long idValue = tag >> 16;
        int id = (int)idValue;
        int typeCode = readTypeCode(header);
        MessageObjectProperty property = new MessageObjectProperty(id, 258, typeCode, data);
        return property;
    }
}
