/*
 * Reader whose only behavior is to report the picture metafile OLE format.
 */
package com.aspose.email;

class PictureMetafileReader extends OleFormatReader {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPictureMetafile();
    }
}
