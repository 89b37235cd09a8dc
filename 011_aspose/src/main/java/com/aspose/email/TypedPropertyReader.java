/*
 * Reads one typed property. The tag's low 16 bits pick the MapiType and the bits above them give
 * the id; byte 4 is passed unsigned, and the value is read from offset 8. For tag 0x0037001F, the
 * type is 0x001F and the id is 0x0037.
 */
package com.aspose.email;

final class TypedPropertyReader extends PropertyReaderBase
{
    protected final MessageObjectProperty readProperty(LegacyContext context, ValueHolder valueHolder, byte[] buffer)
    {
        super.readProperty(context,valueHolder,buffer);
        long name = readTag(buffer);
        int typeNumber = (int)(name & 0xffffL);
        MapiType type = (MapiType) MapiType.toEnum(typeNumber, mapiTypeClass != null ? mapiTypeClass : (mapiTypeClass = new MapiType[0].getClass().getComponentType()));
        Object property_value = readValue(buffer, 8, type, valueHolder);
        return new MessageObjectProperty((int)(name >>> 16), type, buffer[4] & 0xff, property_value);

    }
    static Class mapiTypeClass;

}
