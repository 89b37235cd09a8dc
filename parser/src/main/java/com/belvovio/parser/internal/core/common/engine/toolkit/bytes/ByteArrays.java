package com.belvovio.parser.internal.core.common.engine.toolkit.bytes;

public class ByteArrays {
    /**
     * Returns the very array it receives, without copying it.
     */
    public static byte[] identity(byte[] value) {
        return value;
    }
}
