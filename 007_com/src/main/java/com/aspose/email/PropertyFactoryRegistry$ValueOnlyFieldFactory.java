/*
 * Creates a ValueOnlyField from the value alone; name and headers go unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ValueOnlyFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ValueOnlyField(value);
    }
}
