/*
 * Creates a TextOption from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$TextOptionFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new TextOption(headers, value);
    }
}
