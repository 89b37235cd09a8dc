package com.aspose.email;

// Reads the property of an indirect type
// The indirect type means there are more than one value for the mapi property, therefore the value is an array
class IndirectPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreams, PropertyReadContext currentContext, byte[] entry)
    {
        return readMultiValue(propertyStreams, currentContext, entry);
    }
}
