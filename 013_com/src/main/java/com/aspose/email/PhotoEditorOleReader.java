package com.aspose.email;

class PhotoEditorOleReader extends OleFormatReader {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }
}
