package com.aspose.email;

class WordFormatProvider extends OleFormatProvider {

    @Override
    public OleDocumentFormat getDocumentFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
