/*
 * Wraps a stream as an offset stream that can also write a 16-bit value as two bytes, high byte
 * first, after checking that the stream is not disposed.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.io2.Stream;

public class JpegWriter extends OffsetStream {
    public JpegWriter(Stream stream) {
        super(stream);
    }

    public void writeShort(int value) {
        super.checkNotDisposed();
        this.writeByte((byte) ((value & '\uffff') >> 8));
        this.writeByte((byte) (255 & value & '\uffff'));
    }
}
