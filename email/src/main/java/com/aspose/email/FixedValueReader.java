/*
 * Reads fixed-size property values stored inline in the property entry, so no storage stream is
 * opened.
 */
package com.aspose.email;

class FixedValueReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        super.readPropertyHeader(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        // The low 16 bits give the type and the high 16 the id, e.g. 0x0E080003 gives type 0x0003
        // and id 0x0E08.
        int propertyType = (int) (key & 0xffff);
        // The value starts at byte offset 8 of the entry.
        Object objValue = readValue(propertyInfo, 8, propertyType, messageContext);


        return new MessageObjectProperty((int) (key >> 16), propertyType, readKind(propertyInfo), objValue);
    }
}
