/*
 * Creates a RawValueField from the value alone, dropping both name and headers.
 */
package com.aspose.email;

class PropertyFactoryRegistry$RawValueFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new RawValueField(value);
    }
}
