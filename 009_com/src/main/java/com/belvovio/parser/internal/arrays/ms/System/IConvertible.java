/*
 * Declares conversions of one value to boolean, byte, char, Decimal, double, short, int, long,
 * float and String forms. Each method takes an IServiceProvider.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface IConvertible {
    boolean toBoolean(IServiceProvider provider);

    byte toByte(IServiceProvider provider);

    char toChar(IServiceProvider provider);

    /**
     * Returns a Decimal, even though the name does not say which type.
     */
    Decimal toType(IServiceProvider provider);

    double toDouble(IServiceProvider provider);

    short toInt16(IServiceProvider provider);

    int toInt32(IServiceProvider provider);

    long toInt64(IServiceProvider provider);

    float toSingle(IServiceProvider provider);

    String toStringValue(IServiceProvider provider);

    long toUInt64(IServiceProvider provider);
}
