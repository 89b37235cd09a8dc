/*
 * Renders a property entry to bytes and reports a name and a document format.
 */
package com.aspose.email;

interface PropertyRenderer {
    byte[] render(PropertyEntry propertyEntry, EntryList directory, PropertyBag containerTag);

    String getName();

    OleDocumentFormat getFormat();

}
