package com.aspose.email;

// Reads inline properties
// The value is a part of the property entry passed
class InlinePropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty createProperty(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        super.createProperty(propertyStreams, currentContext, entry);
        int propertyType;
        long key = getKeyValue(entry);
        propertyType = (int) (key & 0xffffL);
        Object value;
        value = readTypedValue(entry, 8, propertyType, currentContext);
        return new MessageObjectProperty((int) (key >> 16), propertyType, getPropertyType(entry), value);
    }
}
