/*
 * Creates an AutodiscoverSettingsReader from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$AutodiscoverSettingsReaderFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new AutodiscoverSettingsReader(headers, value);
    }
}
