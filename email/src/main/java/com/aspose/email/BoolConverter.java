/*
 * Turns a boxed value into a boolean. A Boolean is unboxed. A String is true only when it equals
 * one of two decoded strings, compared ignoring case under the default culture. Any other value is
 * false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.propertyaccess.TypeConverter;

class BoolConverter {
    private static final Object lock = new Object();

    public static boolean toBoolean(Object value) {
        if (TypeConverter.isInstance(value, Boolean.class)) {
            return TypeConverter.unboxTo(value, boolean.class);
        }
        if (TypeConverter.isInstance(value, String.class)) {
            String s = (String) value;
            // Either of the two comparisons succeeding yields true.
            if (StringHelper.compareInCulture(s, StringDecoder.decode(new byte[]{}), true, CultureInfoProvider.getDefaultCulture()) == 0) {
                return true;
            }
            if (StringHelper.compareInCulture(s, StringDecoder.decode(new byte[]{}), true, CultureInfoProvider.getDefaultCulture()) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }
}
