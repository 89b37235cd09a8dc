package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Data written is passed through unchanged, so it must already be DCT-encoded. Only the /DCTDecode
 * name is recorded.
 */
class DctFilter extends StreamFilter {
    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    @Override
    com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream) {
        return new com.belvovio.parser.internal.c.a.i.t.pdf.ForwardingStream(stream);
    }

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    @Override
    void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.writeEntry("/Filter", "/DCTDecode");
    }
}
