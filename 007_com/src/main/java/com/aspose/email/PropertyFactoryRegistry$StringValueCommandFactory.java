package com.aspose.email;

class PropertyFactoryRegistry$StringValueCommandFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new StringValueCommand(headers, value);
    }
}
