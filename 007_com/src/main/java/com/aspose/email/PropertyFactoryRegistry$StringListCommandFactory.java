package com.aspose.email;

class PropertyFactoryRegistry$StringListCommandFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NameValueCollection headers, String value) {
        return new StringListCommand(headers, value);
    }
}
