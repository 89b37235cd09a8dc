/*
 * Converts a value to a boolean. A Boolean is unboxed. A String gives true only when it matches
 * one of two constants, compared case-insensitively under the default culture. Every other value
 * gives false.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

class ValueHelper {

    private static final Object LOCK = new Object();

    public static boolean toBoolean(Object value) {

        if (TypeCaster.isInstanceOf(value, Boolean.class))
            return TypeCaster.unboxAs(value, boolean.class).booleanValue();

        if (TypeCaster.isInstanceOf(value, String.class)) {
            String s = (String) value;
            if (StringUtil.compareWithCulture(s, StringDecoder.decode(new byte[]{}), true, CultureInfo.getDefault()) == 0)
                return true;
            else if (StringUtil.compareWithCulture(s, StringDecoder.decode(new byte[]{}), true, CultureInfo.getDefault()) == 0)
                return true;

            return false;
        }

        return false;
    }
}
