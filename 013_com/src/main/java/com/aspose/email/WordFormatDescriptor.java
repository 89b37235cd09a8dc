package com.aspose.email;

class WordFormatDescriptor extends OleFormatDescriptor {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
