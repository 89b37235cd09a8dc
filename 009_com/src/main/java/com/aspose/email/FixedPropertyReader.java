/*
 * Decodes a value stored inline in the 16-byte entry: the descriptor's low 16 bits give the type
 * code, and the value is read from byte 8 onward.
 */
package com.aspose.email;

class FixedPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty createProperty(PropertyBag bag, ReaderContext context, byte[] entry) {
        super.createProperty(bag, context, entry);
        long descriptor = readUnsignedInt(entry);
        int type = (int) (descriptor & 0xFFFF);
        Object data = readValue(entry, 8, type, context);
        MessageObjectProperty result = new MessageObjectProperty((int) (descriptor >> 16), type, getPropertyType(entry),
                data);

        return result;
    }
}
