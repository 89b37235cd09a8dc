/*
 * OLE format provider whose only override reports the photo editor document format.
 */
package com.aspose.email;

class PhotoEditorFormatProvider extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return (OleDocumentFormat.getMicrosoftPhotoEditor());
    }
}
