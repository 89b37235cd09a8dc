package com.aspose.email.internal.xmp.parse;

/**
 * Common base of the xmp parsers: holds the reader of processing instruction attributes.
 */
abstract class XmpParserCore {
    /**
     * Reads pseudo-attributes such as begin and id from the xpacket instruction.
     */
    protected final XmpAttributeReader attributeReader = new XmpAttributeReaderImpl();
}
