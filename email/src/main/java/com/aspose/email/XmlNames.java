package com.aspose.email;

/**
 * Element names of the contact field lists (hidden strings, like ElementNames).
 */
class XmlNames
{
    static final String FIELD_ELEMENT = ResourceStringDecoder.decode(new byte[] {});
    static final String FIELD_LIST_ELEMENT = ResourceStringDecoder.decode(new byte[] {});

    XmlNames()
    {}
}
