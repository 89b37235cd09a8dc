package com.aspose.email;

class PropertyFactoryRegistry$IntValueOption2Factory extends EntryFactory {
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new IntValueOption2(headers, value);
    }
}
