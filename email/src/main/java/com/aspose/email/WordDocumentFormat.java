/*
 * OLE format provider whose getFormat always reports the Microsoft Office Word document format.
 */
package com.aspose.email;

class WordDocumentFormat extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
