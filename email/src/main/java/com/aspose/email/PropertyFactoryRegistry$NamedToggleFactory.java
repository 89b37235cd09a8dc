/*
 * Creates a NamedToggle from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$NamedToggleFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new NamedToggle(headers, value);
    }
}
