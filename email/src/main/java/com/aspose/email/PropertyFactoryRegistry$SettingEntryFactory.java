/*
 * Creates a SettingEntry from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$SettingEntryFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new SettingEntry(headers, value);
    }
}
