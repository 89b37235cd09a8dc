package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Base for stream encoders. wrap supplies the encoding stream, and writeEntry writes the matching
 * /Filter entry into the dictionary.
 */
abstract class StreamFilter {
    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    abstract com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream);

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    abstract void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer);
}
