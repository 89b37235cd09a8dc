package com.aspose.email.internal.lang;

/**
 * Hands out successive numbers 1, 2, 3... (thread-safe).
 */
public final class SequenceCounter {

    private int value;

    public synchronized int next() {
        return ++value;
    }
}
