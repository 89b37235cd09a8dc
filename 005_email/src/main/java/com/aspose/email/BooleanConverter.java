/*
 * Converts any object to a boolean. A Boolean yields its own value. A String is true only when it
 * matches one of two fixed strings, ignoring case. Every other value is false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.types.TypeCast;

class BooleanConverter {
    static private final Object lock = new Object();

    public static boolean isTruthy(Object value) {
        if (TypeCast.isInstance(value, Boolean.class)) {
            return TypeCast.cast(value, boolean.class).booleanValue();
        }

        if (TypeCast.isInstance(value, String.class)) {
            String str = (String) value;
            // Both comparisons ignore case under the culture from ConstantsProvider, and a match
            // on either string returns true.
            if (StringHelper.compareIgnoreCase(str, EncodedStrings.decode(new byte[]{}), true, ConstantsProvider.getCulture()) == 0)
                return true;
            if (StringHelper.compareIgnoreCase(str, EncodedStrings.decode(new byte[]{}), true, ConstantsProvider.getCulture()) == 0)
                return true;
            return false;
        }

        return false;
    }
}
