/*
 * A content extractor whose format is fixed to the PowerPoint presentation OLE format.
 */
package com.aspose.email;

class PowerPointFormatProvider extends ContentExtractor2 {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
