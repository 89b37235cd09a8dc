/*
 * Provider whose format is OleDocumentFormat.getMicrosoftPhotoEditor, with no other behavior of
 * its own.
 */
package com.aspose.email;

class PhotoEditorOleReader extends OleFormatProvider {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }
}
