/*
 * Deflate-compresses each written buffer through DeflateHelper and writes the result to the
 * wrapped stream.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class FlateEncodeStream extends ForwardingStream {
    FlateEncodeStream(com.belvovio.parser.internal.io2.Stream stream) {
        super(stream);
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount) {
        // Each write hands only its own slice, marked by offset and count, to a separate
        // readCompressed call, and no state is kept between calls.
        deflate(new com.belvovio.parser.internal.core.shared.lib.toolkit.pdf.ByteSource(srcBuffer), srcOffset, srcCount);
    }

    public void deflate(com.belvovio.parser.internal.core.shared.lib.toolkit.pdf.ByteSource stream, int offset, int count) {
        com.belvovio.parser.internal.core.shared.lib.toolkit.convert.DeflateHelper.readCompressed(stream, offset, count, inner, 1);
    }
}
