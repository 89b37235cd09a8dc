package com.aspose.email;

class PaintbrushFormatInfo extends OleFormatInfo {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
