/*
 * Narrowing cast that keeps the low 16 bits, so 65535 becomes -1 and 32768 becomes -32768.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.converters;

public class ShortConverter {
    public static short toShort(int value) {
        return (short) value;
    }
}
