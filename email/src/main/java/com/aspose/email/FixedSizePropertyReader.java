/*
 * Reads a fixed-size property whose value sits inline in the 16-byte header: the type is the low
 * 16 bits of the tag, and readValue decodes the value from byte 8.
 */
package com.aspose.email;

class FixedSizePropertyReader extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        super.readRawProperty(itemStorage, encoding, header);

        long tag = getPropertyTag(header);
        int type = (int) (tag & 0xFFFF);

        Object value = readValue(header, 8, type, encoding);

        return new MessageObjectProperty((int) (tag >> 16), type, getPropertyType(header), value);
    }
}
