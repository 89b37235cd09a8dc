/*
 * Reads a single fixed-size value that is stored inside the 16-byte header. After the base
 * argument check, it splits the tag into type (low 16 bits) and id (high 16 bits).
 */
package com.aspose.email;

class ScalarPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext codePage, byte[] header) {
        super.readPropertyHeader(storage, codePage, header);
        long tag = readUInt32(header);
        int propertyType = (int)(tag & 65535L);
        // scalar values are stored inline after the first eight bytes of the header
        Object value = readValue(header, 8, propertyType, codePage);
        // Example: tag 0x00370003 gives type 3 and id 0x37.
        long idValue = tag >> 16;
        int id = (int)idValue;
        int typeCode = readKind(header);
        MessageObjectProperty property = new MessageObjectProperty(id, propertyType, typeCode, value);
        return property;
    }
}
