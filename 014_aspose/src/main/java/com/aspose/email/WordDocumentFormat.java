package com.aspose.email;

class WordDocumentFormat extends DocumentFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
