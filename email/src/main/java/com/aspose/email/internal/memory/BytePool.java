package com.aspose.email.internal.memory;

/**
 * Hands out byte buffers for temporary work; buffers are never taken back, each rent gives a new zeroed array.
 */
public final class BytePool {

    private static final BytePool SHARED = new BytePool();

    private BytePool() {
    }

    /** The shared pool (every kind maps to it). */
    public static BytePool get(int kind) {
        return SHARED;
    }

    /** A zeroed buffer of exactly the given length. */
    public byte[] rent(int length) {
        return new byte[length];
    }
}
