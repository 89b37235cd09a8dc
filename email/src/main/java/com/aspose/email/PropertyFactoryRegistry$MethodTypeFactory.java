/*
 * Creates a MethodType from the headers and value, ignoring the name.
 */
package com.aspose.email;

class PropertyFactoryRegistry$MethodTypeFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new MethodType(headers, value);
    }
}
