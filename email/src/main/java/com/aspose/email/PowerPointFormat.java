/*
 * Reports the PowerPoint presentation format as this OLE provider's document format.
 */
package com.aspose.email;

class PowerPointFormat extends OleFormatProvider {

    @Override
    public com.aspose.email.OleDocumentFormat getFormat() {
        return com.aspose.email.OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
