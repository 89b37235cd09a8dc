/*
 * Creates an IntValueOption2 from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$IntValueOption2Factory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new IntValueOption2(headers, value);
    }
}
