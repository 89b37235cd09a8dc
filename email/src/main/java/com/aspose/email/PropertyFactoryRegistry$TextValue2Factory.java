/*
 * Creates a TextValue2 from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextValue2Factory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextValue2(headers, value);
    }
}
