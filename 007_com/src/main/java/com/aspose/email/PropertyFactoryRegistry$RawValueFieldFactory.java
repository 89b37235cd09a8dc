package com.aspose.email;

class PropertyFactoryRegistry$RawValueFieldFactory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new RawValueField(value);
    }
}
