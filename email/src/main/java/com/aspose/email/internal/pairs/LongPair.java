package com.aspose.email.internal.pairs;

/** Two unsigned 32-bit values, held as longs, read or written together (as a rational). */
public class LongPair {
    private final long first;
    private final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long first() {
        return first;
    }

    public long second() {
        return second;
    }
}
