/*
 * Converts an object to a boolean. A Boolean is unboxed, and a String is true only if it matches
 * one of two decoded strings, compared without regard to case under the default culture settings.
 * Any other object gives false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;

class BooleanUtil
{
    private static final Object lock = new Object();

    public static boolean toBoolean(Object objectToConvert)
    {
        if (TypeHelper.isInstanceOf(objectToConvert, Boolean.class))
        {
            return (TypeHelper.unbox(objectToConvert, boolean.class)).booleanValue();
        }

        if (TypeHelper.isInstanceOf(objectToConvert, String.class))
        {
            String stringValue = (String)objectToConvert;

            if (StringHelper.compare(stringValue, StringDecoder.decode(new byte[]{}), true, CodePageSpec.getDefault()) == 0)
            {
                return true;
            }

            if (StringHelper.compare(stringValue, StringDecoder.decode(new byte[]{}), true, CodePageSpec.getDefault()) == 0)
            {
                return true;
            }

            // A string that matches neither decoded string gives false rather than an error.
            return false;
        }

        return false;
    }
}
