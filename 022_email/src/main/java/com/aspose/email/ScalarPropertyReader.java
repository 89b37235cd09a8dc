/*
 * Decodes a fixed-size property stored inline: the value starts at byte 8 of the 16-byte entry id
 * and its type is the tag's low word. For example, type 3 reads bytes 8 to 11.
 */
package com.aspose.email;

class ScalarPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty openProperty(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        super.openProperty(topStorage, context, electronicId);
        long tag = readTag(electronicId);
        int typeId = (int) (tag & 0xffff);
        Object value = readValue(electronicId, 8, typeId, context);
        return new MessageObjectProperty((int) (tag >> 16), typeId, getFlags(electronicId), value);
    }
}
