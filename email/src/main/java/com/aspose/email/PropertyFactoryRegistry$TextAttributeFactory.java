/*
 * Creates a TextAttribute from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextAttributeFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextAttribute(headers, value);
    }
}
