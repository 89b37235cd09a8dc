/*
 * Creates a ParameterizedValue from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ParameterizedValueFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ParameterizedValue(headers, value);
    }
}
