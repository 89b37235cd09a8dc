/*
 * Declares one writeBytes call that takes a byte array and a length; SequentialWriter extends it.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

public interface BufferWriter {

    void writeBytes(byte[] samples, int length);
}
