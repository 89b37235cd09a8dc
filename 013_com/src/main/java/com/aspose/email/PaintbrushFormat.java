/*
 * Maps this OLE format provider onto the Paintbrush document format.
 */
package com.aspose.email;

class PaintbrushFormat extends OleFormatProvider
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getPaintbrush();
    }
}
