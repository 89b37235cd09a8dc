/*
 * Format provider that always reports the Word document format.
 */
package com.aspose.email;

class WordFormatProvider extends OleFormatProvider {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
