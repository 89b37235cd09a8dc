package com.aspose.email;

class PaintbrushFormatDescriptor extends OleFormatDescriptor {

    /**
     * Gets this object's document format.
     *
     * @see OleDocumentFormat
     */
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }


}
