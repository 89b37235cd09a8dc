/*
 * Converts between booleans, the ints 1 and 0, and the strings "True" and "False". parseBoolean
 * trims whitespace and compares without regard to case under the invariant culture, so " true "
 * and "FALSE" both parse. Any other text throws FormatException, and null throws
 * ArgumentNullException. The formatting methods yield only "True" or "False", whatever provider is
 * passed.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.FormatException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

public final class BooleanConverter {

    public static boolean areEqual(boolean a, boolean b) {
        return a == b;
    }

    public static int toInt32(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean parseBoolean(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        value = StringHelper.trimWhitespace(value);
        if (StringHelper.compareWithCulture(value, "True", true, CultureInfo.getInvariantCulture()) == 0) {
            return true;
        }
        if (StringHelper.compareWithCulture(value, "False", true, CultureInfo.getInvariantCulture()) == 0) {
            return false;
        }

        throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    public static String toBooleanString(boolean value) {
        return value ? "True" : "False";
    }

    public static String toBooleanStringWithProvider(boolean value, IFormatProvider provider) {
        return toBooleanString(value);
    }
}
