package com.aspose.email;

/**
 * Implements OLE document format provider for Microsoft PowerPoint documents.
 */
class PowerPointFormatProvider extends OleFormatProvider {
    /**
     * {@inheritDoc}
     */
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat
            .getMicrosoftPowerPointPresentation();
    }
}
