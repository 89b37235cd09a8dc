package com.aspose.email;

class PropertyFactoryRegistry$IntValueOptionFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new IntValueOption(headers, value);
    }
}
