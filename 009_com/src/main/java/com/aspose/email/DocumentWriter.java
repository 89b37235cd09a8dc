/*
 * Declares rendering a MapiContext into bytes, plus its OleDocumentFormat and extension.
 */
package com.aspose.email;

interface DocumentWriter
{
    byte[] render(MapiContext document, MapiRequest request, PropertyBag options);
    OleDocumentFormat getFormat();
    String getExtension();
}
