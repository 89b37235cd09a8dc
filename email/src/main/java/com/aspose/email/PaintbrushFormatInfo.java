/*
 * Reports the Paintbrush OLE document format for this provider.
 */
package com.aspose.email;

class PaintbrushFormatInfo extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
