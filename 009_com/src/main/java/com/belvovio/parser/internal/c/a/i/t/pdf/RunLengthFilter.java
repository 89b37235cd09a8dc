package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Encodes through RunLengthEncodeStream and writes only /RunLengthDecode; this filter takes no
 * parameters.
 */
class RunLengthFilter extends StreamFilter {
    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    @Override
    com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream) {
        return new com.belvovio.parser.internal.core.shared.lib.toolkit.pdf.RunLengthEncodeStream(stream);
    }

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    @Override
    void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.writeEntry("/Filter", "/RunLengthDecode");
    }
}
