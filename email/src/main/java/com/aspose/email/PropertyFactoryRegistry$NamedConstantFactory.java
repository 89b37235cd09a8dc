/*
 * Creates a StatusConstantField, not a type named after this factory, from the headers and value.
 */
package com.aspose.email;

class PropertyFactoryRegistry$NamedConstantFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StatusConstantField(headers, value);
    }
}
