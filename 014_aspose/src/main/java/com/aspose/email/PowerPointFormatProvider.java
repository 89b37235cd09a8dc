/*
 * Format provider that reports the PowerPoint presentation OLE format.
 */
package com.aspose.email;

class PowerPointFormatProvider extends DocumentFormatProvider {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }

}
