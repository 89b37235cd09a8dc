/*
 * Captures the single byte at the given offset of a buffer.
 */
package com.aspose.email;

class OffsetByte {
    private final byte value;

    public OffsetByte(byte[] buffer, int offset) {
        value = buffer[0 + offset];
    }
}
