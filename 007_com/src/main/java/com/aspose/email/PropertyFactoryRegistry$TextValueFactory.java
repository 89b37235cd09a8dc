/*
 * Creates a TextValue from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextValueFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextValue(headers, value);
    }
}
