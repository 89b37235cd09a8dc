/*
 * Specializes the OLE content extractor so that it reports the Paintbrush document format.
 */
package com.aspose.email;

class PaintbrushFormat extends OleContentExtractor {
    @Override
    public OleDocumentFormat getDocumentFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
