package com.aspose.email.internal.pairs;

/** Two signed 32-bit values read or written together (as the numerator and denominator of a rational). */
public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first() {
        return first;
    }

    public int second() {
        return second;
    }
}
