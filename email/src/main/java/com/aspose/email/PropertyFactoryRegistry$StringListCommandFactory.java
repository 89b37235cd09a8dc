/*
 * Creates a StringListCommand from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringListCommandFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringListCommand(headers, value);
    }
}
