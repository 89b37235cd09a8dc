/*
 * Keeps the upper two bytes of an int as two signed bytes.
 */
package com.belvovio.parser.internal.emf.records;

public final class WordBytes {
    private byte low;
    private byte high;

    public WordBytes(int value) {
        split(value);
    }

    private void split(int value) {
        // Example: 0x12345678 gives low 0x34 and high 0x12; the lower 16 bits are dropped.
        low = (byte) ((value & 0x00FF0000) >> 16);
        // The long mask keeps the shifted value within 0 to 255 before the byte cast, even for
        // negative input.
        high = (byte) ((value & 0xFF000000L) >> 24);
    }
}
