package com.aspose.email;

/**
 * Supplies the Paint Brush document format handler.
 */
class PaintbrushFormatProvider extends FormatProvider {

    /**
     * Gets the format object for Paint Brush documents.
     */
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
