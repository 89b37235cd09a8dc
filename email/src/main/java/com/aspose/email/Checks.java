/*
 * Static argument helpers. One null check throws ArgumentNullException carrying the argument name,
 * three aliases delegate to it unchanged, and a null-tolerant array length completes the set.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * 
 Utility class used for checking various attributes.
*/
class Checks
{
    /**
     * Returns obj unchanged, so callers can check and assign in one expression.
     */
    static Object checkNotNull(Object obj, String argName) 
    {
        if (obj == null) {
            throw new ArgumentNullException(argName);
        }
        return obj;
    }

    /**
     * A null array counts as length 0 rather than failing.
     */
    public static int lengthOrZero(byte[] value) 
    {
        if(value == null) {            
            return 0;
        }
        else {            
            return value.length;
        }
    }

    static Object requireNonNull(Object obj, String argName)
    {
        return checkNotNull(obj, argName);
    }

    static Object requireNotNull(Object obj, String argName)
    {
        return checkNotNull(obj, argName);
    }

    static Object CheckNull(Object obj, String argName)
    {
        return checkNotNull(obj, argName);
    }
}
