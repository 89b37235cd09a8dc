/*
 * Creates a CommaSeparatedListField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$CommaSeparatedListFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new CommaSeparatedListField(headers, value);
    }
}
