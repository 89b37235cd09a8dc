/*
 * Format provider that reports the picture metafile OLE document format.
 */
package com.aspose.email;

class PictureMetafileReader extends OleFormatProvider
{
    /**
     * Document format.
     */
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getPictureMetafile();
    }
}
