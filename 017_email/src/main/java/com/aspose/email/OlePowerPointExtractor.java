package com.aspose.email;

/**
 * MS PowerPoint presentations stored as ole extractor.
 */
class OlePowerPointExtractor extends OleObjectExtractor {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
