/*
 * Creates a ToggleSetting from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$ToggleSettingFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new ToggleSetting(headers, value);
    }
}
