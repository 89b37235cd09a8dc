package com.aspose.email;

class PropertyFactoryRegistry$AutodiscoverSettingsReaderFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new AutodiscoverSettingsReader(headers, value);
    }
}
