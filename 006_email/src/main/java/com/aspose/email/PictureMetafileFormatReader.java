/*
 * Content format that reports the picture metafile format and inherits all other behavior.
 */
package com.aspose.email;

class PictureMetafileFormatReader extends ContentFormat
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getPictureMetafile();
    }
}
