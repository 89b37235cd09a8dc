/*
 * Describes a CCITT fax compressed image stream. wrap puts a CcittEncodeStream in front of the
 * output, and writeEntry emits the matching /CCITTFaxDecode filter with /K, /Columns and /Rows
 * taken from the same image. Both methods read the compression code given at construction.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class CcittFilter extends StreamFilter {
    CcittFilter(int compression, com.belvovio.parser.internal.core.shared.lib.toolkit.imaging.CcittImage image) {
        this.compression = compression;
        this.image = image;
    }

    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    @Override
    com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream) {
        // Compression 7 picks encoder mode 3 and every other value picks mode 4. wrap itself
        // rejects nothing, while writeEntry throws through getFaxK for codes other than 7 and 8.
        int mode = (compression == 7) ? 3 : 4;
        return new com.belvovio.parser.internal.c.a.i.t.pdf.CcittEncodeStream(stream, mode, (float) image.getResolution(), image.getColumns());
    }

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    @Override
    void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.writeEntry("/Filter", "/CCITTFaxDecode");
        writer.writeLine("/DecodeParms <<");
        writer.writeEntry("/K", getFaxK());
        writer.writeEntry("/Columns", image.getColumns());
        writer.writeEntry("/Rows", image.getRows());
        writer.writeLine(">>");
    }

    /**
     * Maps compression 7 to /K 0 and 8 to /K -1, the PDF values for one-dimensional Group 3 and
     * for Group 4 coding, so the declared parameters match the encoder mode chosen in wrap.
     */
    private int getFaxK() {
        switch (compression) {
            case 7:
                return 0;
            case 8:
                return -1;
            default:
                throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2("Unexpected compression.");
        }
    }

    private final int compression;
    private final com.belvovio.parser.internal.core.shared.lib.toolkit.imaging.CcittImage image;
}
