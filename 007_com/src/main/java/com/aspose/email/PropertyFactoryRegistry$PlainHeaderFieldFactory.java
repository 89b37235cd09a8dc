/*
 * Creates a PlainHeaderField from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$PlainHeaderFieldFactory extends EntryFactory{
   
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new PlainHeaderField(headers, value);
    }
}
