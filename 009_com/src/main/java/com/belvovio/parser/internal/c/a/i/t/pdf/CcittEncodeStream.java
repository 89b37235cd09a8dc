/*
 * Compresses written image data with a CCITT fax encoder and sends the encoded bytes straight to
 * the wrapped stream. The mode, resolution and columns fixed at construction go unchanged to every
 * encode call.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class CcittEncodeStream extends com.belvovio.parser.internal.c.a.i.t.pdf.ForwardingStream {
    CcittEncodeStream(com.belvovio.parser.internal.io2.Stream stream, int mode, float resolution, int columns) {
        super(stream);
        this.mode = mode;
        this.resolution = resolution;
        this.columns = columns;
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount) {
        // A fresh encoder is built and configured on each write, so no encoder state carries over
        // from one call to the next.
        com.belvovio.parser.internal.core.shared.lib.toolkit.imaging.CcittEncoder encoder = new com.belvovio.parser.internal.core.shared.lib.toolkit.imaging.CcittEncoder();
        encoder.setCompression(1);
        encoder.setByteAlign(false);
        encoder.setBlackIsOne(false);
        encoder.encode(srcBuffer, mode, resolution, columns, inner);
    }

    private final int mode;
    private final float resolution;
    private final int columns;    
}
