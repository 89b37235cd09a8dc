/*
 * Reports the Word document OLE format as this extractor's format.
 */
package com.aspose.email;

class MsWordOleFormat extends OleObjectExtractor {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }

}
