/*
 * Produces XmlDocumentView objects, either opened from a parser context and a flag, or created
 * from a base URI, a name, public and system IDs and a subset string.
 */
package com.aspose.email.internal.xml;

public interface XmlDocumentFactory
{
    XmlDocumentView openContext(final XmlParserContext context, final boolean flag);
    
    XmlDocumentView createContext(final String baseUri, final String name, final String publicId, final String systemId, final String subset, final XmlParserContext context);
}
