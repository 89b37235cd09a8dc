package com.aspose.email;

// Reads inline properties
// The value is a part of the property entry passed
class InlinePropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        super.readPropertyHeader(propertyStreams, currentContext, entry);
        int propertyType;
        long key = readUInt32(entry);
        propertyType = (int) (key & 0xffffL);
        Object value;
        value = readValue(entry, 8, propertyType, currentContext);
        return new MessageObjectProperty((int) (key >> 16), propertyType, readKind(entry), value);
    }
}
