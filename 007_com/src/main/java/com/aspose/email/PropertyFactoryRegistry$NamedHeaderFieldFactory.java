package com.aspose.email;

class PropertyFactoryRegistry$NamedHeaderFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new NamedHeaderField(headers, value);
    }
}
