/*
 * Normalizes boxed numbers toward Double before they become script numbers;
 * ScriptFunctionBase.toValue calls it ahead of its own conversion to double.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.NumberParser;

public class NumberConverter {
    private static boolean isNumeric(Object i) {
        return ValueConverter.isType(i, Byte.class) ||
                ValueConverter.isType(i, Short.class) ||
                ValueConverter.isType(i, Integer.class) ||
                ValueConverter.isType(i, Long.class) ||
                ValueConverter.isType(i, NumberParser.class) ||
                ValueConverter.isType(i, Double.class) ||
                ValueConverter.isType(i, Float.class);
    }

    /**
     * Only Float and Integer are converted: Float 1.5f becomes Double 1.5 and Integer 7 becomes
     * Double 7.0. Byte, Short, Long, NumberParser, Double and non-numbers come back unchanged.
     */
    public static Object toDoubleIfNumeric(Object obj) {
        if (!isNumeric(obj)) return obj;

        if (ValueConverter.isType(obj, Float.class)) return new Double(ValueConverter.unboxTo(obj, float.class).floatValue());
        if (ValueConverter.isType(obj, Integer.class)) return new Double(ValueConverter.unboxTo(obj, int.class).intValue());

        return obj;
    }
}
