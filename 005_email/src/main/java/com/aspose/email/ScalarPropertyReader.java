/*
 * Reads a fixed-size property stored inline in the 16-byte entry. After the base checks, it
 * decodes bytes 8 onward with readValue, using the type in the tag's low 16 bits; any type that
 * readValue does not handle throws.
 */
package com.aspose.email;

class ScalarPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        super.readPropertyValue(storage, encoding, entry);
        
        final long tag = getPropertyTag(entry);
        final int type = (int)(tag & 0xffff);
        
        Object value = readValue(entry, 8, type, encoding);
        final int propFlags = getPropertyType(entry);
        return new MessageObjectProperty((int)(tag >> 16),
                                         type,
                                         propFlags,
                                         value);
    }
}
