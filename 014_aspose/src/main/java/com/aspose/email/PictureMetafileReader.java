package com.aspose.email;

class PictureMetafileReader extends OleObjectReader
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
