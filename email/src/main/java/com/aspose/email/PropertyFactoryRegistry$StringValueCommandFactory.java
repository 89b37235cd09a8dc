/*
 * Creates a StringValueCommand from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringValueCommandFactory extends EntryFactory{
 
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringValueCommand(headers, value);
    }
}
