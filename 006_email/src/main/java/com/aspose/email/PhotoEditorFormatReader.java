/*
 * Content format that reports the photo editor document format and inherits all other behavior.
 */
package com.aspose.email;

class PhotoEditorFormatReader extends ContentFormat
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }
}
