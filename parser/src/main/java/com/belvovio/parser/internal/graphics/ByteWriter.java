/*
 * Sink that accepts a byte array together with a length to write.
 */
package com.belvovio.parser.internal.graphics;

public interface ByteWriter {
    void writeBytes(byte[] bytes, int length);
}
