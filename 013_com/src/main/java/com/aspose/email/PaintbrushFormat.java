package com.aspose.email;

class PaintbrushFormat extends OleDocumentFormatProvider
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getPaintbrush();
    }
}
