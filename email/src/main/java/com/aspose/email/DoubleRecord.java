/*
 * Immutable double paired with the integer bounds that ValueRange holds.
 */
package com.aspose.email;

class DoubleRecord extends ValueRange {
    private final double value;

    public DoubleRecord(int min, int max, double value) {
        super(min, max);
        this.value = value;
    }

    public final double getValue() {
        return value;
    }
}
