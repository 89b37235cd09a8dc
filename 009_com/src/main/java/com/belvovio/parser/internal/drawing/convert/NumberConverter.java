/*
 * Converts a double to an int by delegating to DoubleChecks.toInt.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;

public final class NumberConverter {
    public static int toInt(double value) {
        return DoubleChecks.toInt(value);
    }
}
