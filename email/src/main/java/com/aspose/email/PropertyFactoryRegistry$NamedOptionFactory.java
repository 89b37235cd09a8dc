/*
 * Creates a ToggleOptionField, not a type named after this factory, from the headers and value.
 */
package com.aspose.email;

class PropertyFactoryRegistry$NamedOptionFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ToggleOptionField(headers, value);
    }
}
