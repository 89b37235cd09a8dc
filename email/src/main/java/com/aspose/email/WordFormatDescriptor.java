/*
 * Reports the value of OleDocumentFormat.getMicrosoftOfficeWordDocument as the format this
 * provider handles.
 */
package com.aspose.email;

class WordFormatDescriptor extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
