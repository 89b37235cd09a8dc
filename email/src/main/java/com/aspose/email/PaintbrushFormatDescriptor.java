package com.aspose.email;

class PaintbrushFormatDescriptor extends OleFormatProvider {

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
