package com.aspose.email;

/**
 * OLE format provider whose only override reports the picture metafile format.
 */
class PictureMetafileFormatProvider extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return (OleDocumentFormat.getPictureMetafile());
    }
}
