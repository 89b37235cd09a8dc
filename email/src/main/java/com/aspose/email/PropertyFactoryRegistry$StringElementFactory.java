/*
 * Creates a StringElement from the headers and value; the name argument goes unused.
 */
package com.aspose.email;

class PropertyFactoryRegistry$StringElementFactory extends EntryFactory{
  
    @Override
    public HeaderField create(String name, NamedValueList headers, String value) {
        return new StringElement(headers, value);
    }
}
