package com.aspose.email;

class PropertyFactoryRegistry$ValueOnlyFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new ValueOnlyField(value);
    }
}
