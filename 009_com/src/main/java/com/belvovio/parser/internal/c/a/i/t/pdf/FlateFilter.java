package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Compresses through FlateEncodeStream and writes just /FlateDecode. No /DecodeParms is written,
 * so no predictor is declared.
 */
class FlateFilter extends StreamFilter {
    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    @Override
    com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream) {
        return new com.belvovio.parser.internal.c.a.i.t.pdf.FlateEncodeStream(stream);
    }

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    @Override
    void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.writeEntry("/Filter", "/FlateDecode");
    }
}
