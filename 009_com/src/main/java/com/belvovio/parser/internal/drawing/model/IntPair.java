package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

/**
 * Represents a pair of 32-bit integers.
 */
public class IntPair {
    /**
     * Both values start at 0 until set, and either may be negative.
     */
    private int first;
    private int second;

    /**
     * Gets first number in the pair.
     */
    public final int getFirst() {
        return this.first;
    }

    /**
     * Sets first number in the pair.
     */
    public final void setFirst(int value) {
        this.first = value;
    }

    /**
     * Gets second number in the pair.
     */
    public final int getSecond() {
        return this.second;
    }

    /**
     * Sets second number in the pair.
     */
    public final void setSecond(int value) {
        this.second = value;
    }

    /**
     * Returns string representation of the instance.
     * @return String representation.
     */
    @Override
    public String toString() {
        // The text is built from this instance's fields, so renaming a field changes the output.
        return ObjectFormatter.describeFields(this);
    }
}
