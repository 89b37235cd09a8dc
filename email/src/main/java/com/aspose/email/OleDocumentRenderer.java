/*
 * Contract for rendering a property tree into bytes, with a format and a display name.
 */
package com.aspose.email;

interface OleDocumentRenderer {
    byte[] render(PropertyEntry root, PropertyEntryList nodes, PropertyMap properties);

    OleDocumentFormat getFormat();

    String getDisplayName();
}
