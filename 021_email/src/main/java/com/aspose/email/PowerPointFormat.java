package com.aspose.email;

/**
 * Maps this provider to the PowerPoint presentation OLE format.
 */
class PowerPointFormat extends DocumentFormatProvider {

    @Override
    public com.aspose.email.OleDocumentFormat getDocumentFormat() {
        return com.aspose.email.OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
