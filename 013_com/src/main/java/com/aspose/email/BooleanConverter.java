/*
 * Converts an object to a boolean: a Boolean yields its own value, a String yields true only when
 * it matches one of two decoded strings, and anything else yields false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.m.CodePageFactory;

class BooleanConverter {
    private final static Object lock = new Object();

    public static boolean toBoolean(Object value) {
        if (TypeCaster.isInstanceOf(value, Boolean.class)) {
            return TypeCaster.unboxTo(value, boolean.class).booleanValue();
        }
        if (TypeCaster.isInstanceOf(value, String.class)) {
            String strValue = (String) value;
            // Case is ignored and the invariant culture is used, so the result does not depend on
            // the current locale.
            if (StringHelper.compare(strValue, ByteStringDecoder.decode(new byte[]{}), true, CodePageFactory.getInvariantCulture()) == 0) {
                return true;
            }
            if (StringHelper.compare(strValue, ByteStringDecoder.decode(new byte[]{}), true, CodePageFactory.getInvariantCulture()) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }
}
