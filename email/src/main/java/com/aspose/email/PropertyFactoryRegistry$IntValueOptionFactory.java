/*
 * Creates an IntValueOption from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$IntValueOptionFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new IntValueOption(headers, value);
    }
}
