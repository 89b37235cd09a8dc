/*
 * An OLE content extractor that reports the Word document format.
 */
package com.aspose.email;

class WordFormatProvider extends OleContentExtractor {
    @Override
    public OleDocumentFormat getDocumentFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
