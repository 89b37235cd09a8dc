/*
 * Extends BufferWriter with a start call and a skipRows call that takes a stride.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

public interface SequentialWriter extends BufferWriter {

    void start();

    void skipRows(int stride);
}
