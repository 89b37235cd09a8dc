/*
 * Creates a NamedTypeSetting from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$NamedTypeSettingFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new NamedTypeSetting(headers, value);
    }
}
