package com.aspose.email;

class ScalarPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readStored(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        super.readStored(storage, codePage, header);
        long tag = readDwordValue(header);
        int propertyType = (int)(tag & 65535L);
        // scalar values are stored inline after the first eight bytes of the header
        Object value = decodeValue(header, 8, propertyType, codePage);
        long idValue = tag >> 16;
        int id = (int)idValue;
        int typeCode = readTypeCode(header);
        MessageObjectProperty property = new MessageObjectProperty(id, propertyType, typeCode, value);
        return property;
    }
}
