package com.aspose.email;

/**
 * Represents reader of embedded OLE object for Microsoft Photo Editor Document.
 */
class PhotoEditorDocumentFormat extends OleFormatProvider
{
    /**
     * Document format.
     */
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }
}
